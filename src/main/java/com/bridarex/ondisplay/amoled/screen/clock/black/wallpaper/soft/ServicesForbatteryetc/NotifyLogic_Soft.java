/*
 * Converts one StatusBarNotification into a NotifyMode_Soft and puts it at the front of a
 * caller-owned list. The name comes from the ticker text and the text from the android.text extra.
 * The icon is PNG bytes, taken from the large icon when there is one and otherwise from the small
 * icon loaded from the posting app's resources. collectNotification gathers these fields, then
 * hands them to addModel, which builds the model and inserts it into the list saved in models.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.NotifyMode_Soft;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class NotifyLogic_Soft {
    /**
     * This points at the caller's list once collectNotification has run, and addModel adds to it,
     * so addModel needs it set first.
     */
    public ArrayList<NotifyMode_Soft> models;

    public void collectNotification(Context context, StatusBarNotification statusBarNotification, ArrayList<NotifyMode_Soft> modelList) {
        Context packageContext;
        byte[] iconBytes;
        Log.i("iaminn", "notiiiiiii  Receiver = collectNotification");
        this.models = modelList;
        String packageName = statusBarNotification.getPackageName();
        Log.i("iaminn", "notiiiiiii  Receiver = statusBarNotification = " + packageName);
        String text = "";
        String name;
        // With no ticker text, the name stays an empty string.
        if (statusBarNotification.getNotification().tickerText != null) {
            name = statusBarNotification.getNotification().tickerText.toString();
            Log.i("iaminn", "notiiiiiii  Name = " + name);
        } else {
            name = text;
        }
        try {
            // The icon resource id belongs to the posting app, so its drawable has to be loaded
            // through that app's package context. If the package is not found, the drawable is
            // null.
            packageContext = context.createPackageContext(statusBarNotification.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageContext = null;
        }
        Drawable drawable = packageContext == null ? null : packageContext.getResources().getDrawable(statusBarNotification.getNotification().icon);
        if (statusBarNotification.getNotification().largeIcon != null) {
            Bitmap bitmap = statusBarNotification.getNotification().largeIcon;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument here and below does not change the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            iconBytes = byteArrayOutputStream.toByteArray();
            Log.i("iaminn", "New Notification bArr = " + iconBytes);
        } else {
            // Any failure in this block, such as a null drawable or one with no intrinsic size,
            // leaves iconBytes null, and the model is still added.
            try {
                Bitmap iconBitmap;
                if (drawable instanceof BitmapDrawable) {
                    iconBitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // Render non-bitmap drawables onto a fresh bitmap
                    iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(iconBitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                ByteArrayOutputStream iconStream = new ByteArrayOutputStream();
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 5, iconStream);
                iconBytes = iconStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                iconBytes = null;
            }
        }
        try {
            // A missing android.text extra throws; the exception is logged and the text stays
            // empty.
            if (statusBarNotification.getNotification().extras.get("android.text").toString() != null) {
                text = statusBarNotification.getNotification().extras.get("android.text").toString();
                Log.i("iaminn", "New Notification str4 = " + text);
            }
        } catch (Exception e) {
            Log.i("iaminn", "New Notification ERROR = " + e);
        }
        addModel(context, name, text, iconBytes, packageName);
    }

    public void addModel(Context context, String name, String title, byte[] iconBytes, String packageName) {
        NotifyMode_Soft notifyMode_Soft = new NotifyMode_Soft();
        notifyMode_Soft.setPackageName(packageName);
        notifyMode_Soft.setName(name);
        notifyMode_Soft.setTitle(title);
        notifyMode_Soft.setImaBitmap(iconBytes);
        Log.i("iaminn", "Name after trim  = " + name);
        // The model is inserted at index 0, so notifications A, B, C collected in that order end
        // up in the list as C, B, A.
        this.models.add(0, notifyMode_Soft);
    }
}
