/*
 * Inflates a card per list entry and fills its name, code and network image through the app's
 * shared Volley ImageLoader. LoadTask creates the adapter and sets detailsScreen only for the
 * categories that have a details screen. Without detailsScreen, cards get no click listener.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Binds Codes items to cheat-code cards. When detailsScreen is set, tapping a card opens that
 * screen with the item's fields.
 */
public class CustomAdapters extends RecyclerView.Adapter<CustomAdapters.MyViewHolder> {
    private final List<Codes> codesList;
    private final Context mContext;
    public Class<?> detailsScreen;
    /**
     * Read when the adapter is constructed, so MyApp.onCreate must already have set
     * MyApp.instance.
     */
    ImageLoader imageLoader = MyApp.instance.getImageLoader();

    public CustomAdapters(Context mContext, List<Codes> codesList) {
        this.codesList = codesList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Codes item = codesList.get(position);
        holder.name.setText(item.getName());
        holder.code.setText(item.getCode());
        // The bundled icon shows while the image loads or fails, and it is the only picture when
        // the item has no image URL.
        holder.imageViewIcon.setDefaultImageResId(R.drawable.indianicon);
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            holder.imageViewIcon.setImageUrl(item.getImage(), imageLoader);
        }
        if (detailsScreen != null) {
            // The lambda captures this position's item, so the intent carries the fields of the
            // tapped card.
            holder.itemView.setOnClickListener(v -> {
                Intent in = new Intent(mContext, detailsScreen);
                // These five extra keys are what the details screen receives, so renaming one here
                // means renaming it where that screen reads it.
                in.putExtra("name", item.getName());
                in.putExtra("code", item.getCode());
                in.putExtra("plugins", item.getPlugins());
                in.putExtra("image", item.getImage());
                in.putExtra("youtube", item.getYoutube());
                // The adapter holds the application context, which needs a new task to start a screen.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            });
        }
    }

    @Override
    public int getItemCount() {
        return codesList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, code;
        NetworkImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            imageViewIcon = itemView.findViewById(R.id.imageView);
        }
    }
}
