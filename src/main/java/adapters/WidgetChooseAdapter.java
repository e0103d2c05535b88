/*
 * Lists WidgetChooseItem groups, each shown by the icon of its first AppWidgetProviderInfo and by
 * its label. The list can start with a header row holding add-widget, add-shortcut and header
 * buttons. The noHeader flag decides whether position 0 is that header, and bind, click and
 * view-type code all shift positions by one when it is present. Row taps and header buttons go to
 * a WidgetChooseListener.
 */
package adapters;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

import java.util.ArrayList;

import launcher.home.ItemWidgetCategoryBinding;
import launcher.home.ItemWidgetChooseBinding;
import util.Logger;

public class WidgetChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<WidgetChooseItem> items = new ArrayList<>();
    private Context context;
    /**
     * False by default, so the header row is shown. Changing it later needs a full refresh,
     * because every position shifts by one.
     */
    private boolean noHeader = false;
    private WidgetChooseListener listener;

    public WidgetChooseAdapter(Context context) {
        this.context = context;
    }


    public ArrayList<WidgetChooseItem> getItems() {
        return items;
    }

    public void setNoHeader(boolean noHeader) {
        this.noHeader = noHeader;
    }

    public void setListener(WidgetChooseListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // For example, with a header, three items give a count of four.
        return noHeader ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return noHeader ? 1 : (position == 0 ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            if (getItemViewType(position) != 0) {

                WidgetItemViewHolder viewHolder = (WidgetItemViewHolder) holder;


                // Converts the adapter position to an items index. For example, adapter position 3
                // with a header is items index 2.
                if (!noHeader) {
                    position--;
                }

                // The first widget row hides its header view; every later row shows it.
                if (position == 0) {
                    viewHolder.binding.header.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.header.setVisibility(View.VISIBLE);
                }


                // Only the group's first provider is used for the icon. An empty list throws here;
                // the catch below logs it and leaves the row as it was.
                AppWidgetProviderInfo appWidgetInfo = items.get(position).getList().get(0);


                // Requests the icon at extra-high density.
                viewHolder.binding.icon.setImageDrawable(appWidgetInfo.loadIcon(context, DisplayMetrics.DENSITY_XHIGH));
                viewHolder.binding.label.setText(items.get(position).getLabel());


            }


        } catch (Exception e) {
            Logger.error("onBindViewHolder WidgetChooseAdapter", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new AddButtonViewHolder(ItemWidgetCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new WidgetItemViewHolder(ItemWidgetChooseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }


    }

    class WidgetItemViewHolder extends RecyclerView.ViewHolder {

        private ItemWidgetChooseBinding binding;

        public WidgetItemViewHolder(ItemWidgetChooseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a header, the adapter position is the items index. With one,
                    // position 0 is the header and is rejected, and position n maps to items index
                    // n-1.
                    if (noHeader) {
                        if (getBindingAdapterPosition() < 0) return;

                        // click item
                        if (items.size() > getBindingAdapterPosition() && listener != null) {
                            listener.onWidgetSelected(items.get(getBindingAdapterPosition()));
                        }

                    } else {
                        if (getBindingAdapterPosition() <= 0) return;

                        // click item
                        if (items.size() > getBindingAdapterPosition() - 1 && listener != null) {
                            listener.onWidgetSelected(items.get(getBindingAdapterPosition() - 1));
                        }
                    }

                }
            });

        }
    }

    class AddButtonViewHolder extends RecyclerView.ViewHolder {

        private ItemWidgetCategoryBinding binding;

        public AddButtonViewHolder(ItemWidgetCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


            // The header root gets an empty listener, so taps outside its buttons do nothing.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Each button forwards to one listener method, and does nothing while no listener is
            // set.
            binding.widgetButton.setOnClickListener(this::onAddWidgetClick);

            binding.shortcutButton.setOnClickListener(this::onAddShortcutClick);

            binding.headerButton.setOnClickListener(this::onHeaderClick);

        }

        private void onAddWidgetClick(View view) {
            if (listener != null) {
                listener.onAddWidget();
            }
        }

        private void onAddShortcutClick(View view) {
            if (listener != null) {
                listener.onAddShortcut();
            }
        }

        private void onHeaderClick(View view) {
            if (listener != null) listener.onHeaderClick();
        }
    }
}
