/*
 * Shows a message in a custom toast layout with an image the user can tap to dismiss it early.
 */
package com.stone.secure.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.secure.R;

public class IToast {
    private Context context;

    public IToast(Context context) {
        this.context = context;
    }
    public void show(Context context, String msg, int duration) {
        // The context passed here replaces the constructor's one and is used to inflate and build
        // the toast.
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ImageView ivToast = inflate.findViewById(R.id.toast_iv);
        TextView tvToast = inflate.findViewById(R.id.toast_tv);
        tvToast.setText(msg);
        final Toast toast = new Toast(context);
        ivToast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The final toast reference lets the listener cancel this particular toast.
                toast.cancel();
            }
        });
        // Centered on screen with a 70-pixel y offset.
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.setDuration(duration);
        toast.setView(inflate);
        toast.show();
    }
}
