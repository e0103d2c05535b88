/*
 * Row view for one game entry. setItem loads the entry's icon with Picasso, shows its title, and
 * makes a tap open MoreAppActivity with the entry passed as the "ig_game" extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.huyanh.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

import launcher.home.GameItemBinding;

public class GameItemView extends FrameLayout {
    private GameItemBinding binding;

    public GameItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = GameItemBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(),params);
    }

    public void setItem(final BaseConfig.ig_games game) {
        // A null entry returns early and leaves the row as it was.
        if(game == null || binding == null)
            return;
        // An empty icon URL skips loading, so the icon view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(game.getIcon())) {
            Picasso.get().load(game.getIcon()).into(binding.icon);
        }
        binding.title.setText(game.getTitle());
        // The handler captures this entry, so calling setItem again replaces it with a handler for
        // the new entry.
        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MoreAppActivity.class);
                intent.putExtra("ig_game", game);
                getContext().startActivity(intent);
            }
        });
    }
}
