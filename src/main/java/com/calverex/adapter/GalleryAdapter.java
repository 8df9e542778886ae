/*
 * Supplies gallery cells to a RecyclerView from a list the adapter owns. Callers empty that list
 * with clear and extend it with addAll, and each of these redraws the whole grid. onBindViewHolder
 * then asks Glide to load the cell's picture into its ImageView, using the request options from
 * Utils.glideConfig.
 */
package com.calverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calverex.R;
import com.calverex.model.GalleryData;
import com.calverex.utils.Constant;
import com.calverex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery grid cells. Each image is loaded from Constant.GALLERY_URL plus its file name.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty, so the grid shows nothing until addAll runs.
     */
    private List<GalleryData> galleryList = new ArrayList<>();

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        galleryList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after any items already held, so a reload must call clear first or pictures repeat.
     */
    public void addAll(List<GalleryData> list) {
        galleryList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Loading into the recycled ImageView cancels its earlier Glide request, so a scrolled
        // cell does not end up with a stale picture.
        Glide.with(context)
                .load(Constant.GALLERY_URL + galleryList.get(position).getImage())
                .apply(Utils.glideConfig())
                .into(holder.img_gallery);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_gallery;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_gallery = itemView.findViewById(R.id.img_gallery);
        }
    }
}
