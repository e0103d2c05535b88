/*
 * Holds a native ad template view, looked up under the medium template id first and under the
 * small one when that finds nothing. One holder can therefore serve either layout, and an
 * exception from the first lookup is ignored.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.launcher.launcher2022.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    TemplateView adView;
    public NativeAdViewHolder(View itemView) {
        super(itemView);
        try {
            adView = itemView.findViewById(R.id.nativeTemplateView_medium);
        } catch (Exception ignored) {
        }
        if (adView == null) {
            adView = itemView.findViewById(R.id.nativeTemplateView_small);
        }
    }
}
