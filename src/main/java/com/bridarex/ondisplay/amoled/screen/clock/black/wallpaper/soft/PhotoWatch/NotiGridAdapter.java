/*
 * Turns a list of NotifyMode_Soft entries into grid cells that each show a notification icon
 * tinted white. For entries posted by this app's own package the icon is hidden. The list is kept
 * as passed to the constructor, and count, item and view lookups read it by position.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

import java.util.List;

public class NotiGridAdapter extends BaseAdapter {
    private List<NotifyMode_Soft> listNoti;
    private  Context context;


    public NotiGridAdapter(List<NotifyMode_Soft> listNoti, Context context) {
        this.listNoti = listNoti;
        this.context = context;
    }
    @Override
    public int getCount() {
        return listNoti.size();
    }

    @Override
    public Object getItem(int i) {
        return listNoti.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
         LayoutInflater vi = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated for every position; the recycled view argument is not used.
        View v = vi.inflate(R.layout.amoled_content_noti, null);
        Bitmap bitmap = null;

        String packageName = listNoti.get(i).getPackageName();

        ImageView bmImage = v.findViewById(R.id.img_noti);

        // Entries whose package matches this app's own package show no icon.
        if(packageName.equals(context.getPackageName())){
            bmImage.setVisibility(View.GONE);
        }else {
            try {
                if (listNoti.get(i).getImaBitmap() != null) {
                    // decodeByteArray returns null for bytes it cannot decode, and the icon is
                    // then left blank.
                    bitmap = BitmapFactory.decodeByteArray(listNoti.get(i).getImaBitmap(), 0, listNoti.get(i).getImaBitmap().length);
                }
                if (bitmap != null) {
                    bmImage.setImageBitmap(bitmap);
                    // SRC_ATOP with opaque white keeps the icon's alpha shape and paints every
                    // visible pixel white.
                    bmImage.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }
}
