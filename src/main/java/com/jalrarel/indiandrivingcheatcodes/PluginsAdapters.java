/*
 * Binds each PluginsPojo in the given list to a grid card showing its name, code and plugins text,
 * plus a network image that falls back to the built-in icon. Tapping the image opens PluginDetails
 * with the item's fields passed as Intent extras. The adapter keeps the list it was given by
 * reference and reads it on every bind and count.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class PluginsAdapters extends RecyclerView.Adapter<PluginsAdapters.MyViewHolder>{
    private List<PluginsPojo> codesList;
    Context mContext;
    NetworkInfo networkInfo;
    ConnectivityManager ConnectionManager;
    /**
     * Filled from the application singleton at construction; onBindViewHolder fetches it again if
     * it was null.
     */
    ImageLoader imageLoader= MyApp.instance.getImageLoader();


    ///////////////////////////////////////////////////Constructor
    public PluginsAdapters(Context mContext, List<PluginsPojo> codesList) {
        this.codesList = codesList;
        this.mContext = mContext;
    }

    ///////////////////////////////////////////// Methods

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the item Layout
        View itemView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.plugin_cards_layout, parent, false);
        // The holder looks up the four child views once, so binding does not repeat the
        // findViewById calls.
        MyViewHolder vh = new MyViewHolder(itemView); // pass the view to View Holder
        return vh;
    }


    @Override
    public void onBindViewHolder(final PluginsAdapters.MyViewHolder holder, final int position) {
        TextView name = holder.name;
        TextView code = holder.code;
        TextView plugins = holder.plugins;
        NetworkImageView imageViewIcon = holder.imageViewIcon;

        if(imageLoader == null)
            imageLoader = MyApp.instance.getImageLoader();
        name.setText(codesList.get(position).getName());
        code.setText(codesList.get(position).getCode());
        plugins.setText(codesList.get(position).getPlugins());
        imageViewIcon.setDefaultImageResId(R.drawable.indianicon);
        // An empty image string keeps the default icon set just above.
        if (!codesList.get(position).getImage().equals("")) {
            imageViewIcon.setImageUrl(codesList.get(position).getImage(), imageLoader);
        }

        // The listener captures the position at bind time and reads the list only when the image
        // is tapped.
        imageViewIcon.setOnClickListener(v -> {
            Intent in = new Intent(mContext, PluginDetails.class);
            in.putExtra("name",codesList.get(position).getName());
            in.putExtra("code",codesList.get(position).getCode());
            in.putExtra("image",codesList.get(position).getImage());
            in.putExtra("plugins",codesList.get(position).getPlugins());
            // NEW_TASK is required when starting an activity from a non-activity Context, such as
            // the application context that Plugins passes in.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(in);
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list contents on each call, with no copy made.
        return codesList.size();
    }

    //////////////////////////////////////////// View Holder Inner Class
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        // init the item_view's
        TextView name,code,plugins;
        NetworkImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            name = (TextView) itemView.findViewById(R.id.name);
            code = (TextView) itemView.findViewById(R.id.code);
            plugins = (TextView) itemView.findViewById(R.id.plugins);
            imageViewIcon = (NetworkImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
