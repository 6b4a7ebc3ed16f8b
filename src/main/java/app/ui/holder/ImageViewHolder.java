/*
 * Holds a RecyclerView item whose root view is itself an ImageView, cast once in the constructor;
 * an item view of any other type throws ClassCastException there.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
    public ImageView imageView;
}
