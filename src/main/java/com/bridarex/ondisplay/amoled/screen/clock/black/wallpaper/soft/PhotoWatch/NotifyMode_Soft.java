/*
 * Plain data holder for one notification: package name, title, name, a time value and the icon as
 * encoded image bytes. NotiGridAdapter compares the package name with its own and decodes the
 * bytes with BitmapFactory.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch;

public class NotifyMode_Soft {
    String packageName;
    String title;
    String name;
    /**
     * May be null; NotiGridAdapter then skips decoding and shows no image.
     */
    byte[] imaBitmap;

    public byte[] getImaBitmap() {
        return imaBitmap;
    }

    public void setImaBitmap(byte[] imaBitmap) {
        this.imaBitmap = imaBitmap;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    long time;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
