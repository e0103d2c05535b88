/*
 * Shows each AppState.OPTIONS entry as a labeled radio row, checking the one whose index equals
 * the selected option stored in AppSettings. A tap on a row or on its radio reports that option's
 * value to a StringListener and stores the new index. Every row is then rebound so only one radio
 * stays checked.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.StringListener;
import launcher.home.ItemOptionBinding;
import settings.AppSettings;
import settings.AppState;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    private StringListener listener;

    public OptionAdapter(Context context, StringListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count and labels come straight from the static OPTIONS array; the adapter holds
        // no list of its own.
        return AppState.OPTIONS.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;

        viewHolder.binding.title.setText(AppState.OPTIONS[position].getLabel());


        // The selection is stored as a position, so reordering OPTIONS would move the check to a
        // different option.
        if (AppSettings.getInstance().getSelectedOption() == position) {
            viewHolder.binding.radio.setChecked(true);
        } else {
            viewHolder.binding.radio.setChecked(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        private ItemOptionBinding binding;

        public OptionViewHolder(ItemOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // item click
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getBindingAdapterPosition() < 0) return;

                    // click select
                    if (AppState.OPTIONS.length > getBindingAdapterPosition()) {
                        // The listener hears the value even when the row is already selected,
                        // before the early return below.
                        if (listener != null) {
                            listener.onStringSelected(AppState.OPTIONS[getBindingAdapterPosition()].getValue());
                        }

                        // An already-checked row leaves the stored index as it is and skips the
                        // rebind.
                        if (binding.radio.isChecked()) {
                            return;
                        } else {
                            binding.radio.setChecked(!binding.radio.isChecked());
                        }

                        // Saving the index and rebinding all rows unchecks the previous row. For
                        // example, tapping row 2 while row 0 is stored leaves only row 2 checked.
                        AppSettings.getInstance().setSelectedOption(getBindingAdapterPosition());
                        notifyDataSetChanged();
                    }

                }
            });


            binding.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getBindingAdapterPosition() < 0) return;


                    // click select
                    if (AppState.OPTIONS.length > getBindingAdapterPosition()) {
                        // If the radio reads checked here, the index is saved and reported and all
                        // rows are rebound. Otherwise the radio is checked again and the value
                        // reported, without saving or rebinding.
                        if (binding.radio.isChecked()) {
                            AppSettings.getInstance().setSelectedOption(getBindingAdapterPosition());
                            if (listener != null) {
                                listener.onStringSelected(AppState.OPTIONS[getBindingAdapterPosition()].getValue());
                            }
                            notifyDataSetChanged();
                        } else {
                            binding.radio.setChecked(true);
                            if (listener != null) {
                                listener.onStringSelected(AppState.OPTIONS[getBindingAdapterPosition()].getValue());
                            }
                        }
                    }

                }
            });

        }
    }

}
