/*
 * Keeps two lists in step with the location database: the saved list in adapter, refilled by
 * reload(), and the search results in searchAdapter, filled by asynchronous place searches. An
 * ItemTouchHelper turns drags into swaps, whose order is written back when the drag ends. It turns
 * swipes into removals, and the database delete happens in onLocationRemoved. Picking a saved row
 * returns its position to the caller. Picking a search result stores the place and reloads the
 * saved list.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;

import adapters.LocationAdapter;
import adapters.LocationListener;
import adapters.SearchLocationAdapter;
import adapters.SearchResultListener;
import launcher.home.ActivityWeatherLocationBinding;
import resources.LauncherApp;
import ui.ActivityBase;
import weather.WeatherRepository;

/**
 * The saved locations with their weather: tap one to show it, swipe to remove, drag to reorder (row 0,
 * the device's own location, stays). Typing searches places; choosing one adds it.
 */
public class WeatherLocationActivity extends ActivityBase implements LocationListener, SearchResultListener {
    private ActivityWeatherLocationBinding binding;
    private LocationAdapter adapter;
    private SearchLocationAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeatherLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new LocationAdapter(this);
        adapter.setListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        // Filled from the database before the touch helper is attached, since isDevice reads this
        // same list.
        reload();
        searchAdapter = new SearchLocationAdapter(this);
        searchAdapter.setListener(this);
        binding.results.setLayoutManager(new LinearLayoutManager(this));
        binding.results.setAdapter(searchAdapter);

        // Drag is vertical and swipe goes either way. getMovementFlags turns both off for the
        // device row.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                return isDevice(holder) ? 0 : super.getMovementFlags(recyclerView, holder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                // A position below 0 means the holder is no longer bound, so the move is refused.
                // Dropping onto the device row is refused too, which keeps row 0 first.
                if (target.getBindingAdapterPosition() < 0 || isDevice(target) || holder.getBindingAdapterPosition() < 0)
                    return false;
                // The database learns the new order in clearView, once per gesture, not on each
                // swap.
                adapter.swapItems(holder, target);
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                super.clearView(recyclerView, holder);
                // Called when a drag or swipe ends, so the full current order is written once.
                LauncherApp.getInstance().getDatabase().reorderLocations(adapter.getLocations());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // The database row is deleted in onLocationRemoved, not here.
                adapter.removeItem(holder);
            }
        }).attachToRecyclerView(binding.list);

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that spaces alone count as empty. The answer check below trims the
                // same way, so both sides compare alike.
                String query = s.toString().trim();
                // An empty query clears the results directly and starts no search.
                if (query.isEmpty())
                    showResults();
                else
                    WeatherRepository.searchPlaces(query, places -> runOnUiThread(() -> {
                        // only the answer for the text still typed
                        if (!query.equals(binding.search.getText().toString().trim()))
                            return;
                        // Runs on the UI thread through runOnUiThread. A stale answer, such as one
                        // for "Par" after "Paris" was typed, was already dropped above.
                        searchAdapter.results.clear();
                        searchAdapter.results.addAll(places);
                        showResults();
                    }));
            }
        });
    }

    // the device's own location (id 0) stays first and cannot be removed
    private boolean isDevice(RecyclerView.ViewHolder holder) {
        // A position of -1 counts as not the device row. The device row has id 0 and sits at
        // position 0, so a city at position 2 can be dragged and swiped.
        int p = holder.getBindingAdapterPosition();
        return p >= 0 && adapter.getLocations().get(p).getId() == 0;
    }

    /**
     * Clears and refills the adapter's own list instead of replacing it, so the touch callbacks
     * and isDevice keep reading the same list object. The whole list is then redrawn.
     */
    private void reload() {
        adapter.getLocations().clear();
        adapter.getLocations().addAll(LauncherApp.getInstance().getDatabase().getLocationWeathers());
        adapter.notifyDataSetChanged();
    }

    // shows the results list while it holds results; an empty text empties it
    private void showResults() {
        // Called both for an empty query and for a fresh answer. Only the empty query clears the
        // results.
        if (binding.search.getText().toString().trim().isEmpty())
            searchAdapter.results.clear();
        searchAdapter.notifyDataSetChanged();
        // The results panel is hidden whenever it has nothing to show, including a search that
        // found no places.
        binding.results.setVisibility(searchAdapter.results.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocationSelected(int position) {
        // The row position becomes WeatherActivity's page index, since both follow the stored
        // order.
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    public void onLocationRemoved(LocationWeather locationWeather) {
        // Deletes by id. The device row, id 0, never gets here because its swipe flags are 0.
        LauncherApp.getInstance().getDatabase().removeLocation(locationWeather.getId());
    }

    /**
     * Hides the soft keyboard of the search field's window.
     */
    @Override
    public void onSearchTouched() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.search.getWindowToken(), 0);
    }

    @Override
    public void onSearchLocationSelected(SearchLocation location) {
        // Stores the place first. Clearing the text then empties and hides the results through the
        // watcher, and reload shows the new row.
        LauncherApp.getInstance().getDatabase().addLocation(location.getName(), location.getAddress(), location.getLat(), location.getLon(), false);
        binding.search.setText("");
        reload();
    }
}
