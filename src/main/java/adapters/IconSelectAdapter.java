/*
 * Shows each App's getIconDefault() drawable in an image row and reports taps to an
 * IconClickListener by adapter position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class IconSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private ArrayList<App> items;
    private IconClickListener listener;


    public IconSelectAdapter(Context context, ArrayList<App> items, IconClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates by layout id, so the holder looks up its ImageView with findViewById once and
        // keeps it.
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_icon_activity_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((IconViewHolder) holder).iconView.setImageDrawable(items.get(position).getIconDefault());

    }


    class IconViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener receives getBindingAdapterPosition() as it is, with no bounds
                    // or sign check here. It maps that index back into the same items list.
                    if (listener != null) {
                        listener.onIconClick(getBindingAdapterPosition());
                    }
                }
            });

            iconView = itemView.findViewById(R.id.select_icon_item_iv);
        }
    }
}
