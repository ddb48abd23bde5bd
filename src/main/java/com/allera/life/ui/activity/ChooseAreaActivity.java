/*
 * Lets the user pick an area and hands it back to the caller. init fills the header from the
 * stored dept name and address. loadAreas then fetches the server's areas into the shared areas
 * list, which feeds the nearby list. showAllAreas swaps the content view for a checked list built
 * from the same data. Both lists send taps to onAreaClick, which writes the dept id and name to
 * AppPrefs before returning the area.
 */
package com.allera.life.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allera.life.model.AreaModel;
import com.allera.life.model.NewAreaAddressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.AreaAdapter;
import app.adapter.NormalAreaAdapter;
import app.base.BaseActivity;
import app.ui.binding.ChooseAreaBinding;
import app.ui.binding.NormalChooseAreaBinding;
import app.util.AppPrefs;
import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The area chooser. It shows the stored area and the areas the server finds (near the location
 * given as extras "lat"/"lng", or all of them); "change area" shows the same areas as a checked
 * list. A tap stores the area and returns it as the Serializable extra "model".
 */
public final class ChooseAreaActivity extends BaseActivity {
    public ChooseAreaBinding binding;
    public NormalChooseAreaBinding normalBinding;
    public final AreaAdapter nearbyAdapter = new AreaAdapter();
    /**
     * Holds the last server result. showAllAreas copies it, so opening the full list before the
     * response arrives shows no rows.
     */
    public final List<AreaModel> areas = new ArrayList<>();

    @Override
    public View createContentView() {
        binding = ChooseAreaBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        String deptName = AppPrefs.instance.getDeptName();
        binding.tvAreaName.setText(deptName == null ? "" : deptName);
        binding.tvAreaAddress.setText(AppPrefs.instance.getAddress());
        binding.tvAddressTitle.setVisibility(View.GONE);
        binding.recyclerAddress.setVisibility(View.GONE);
        binding.recyclerNearby.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerNearby.setAdapter(nearbyAdapter);
        // Both lists share onAreaClick, which reads the tapped item back from whichever adapter
        // fired.
        nearbyAdapter.setOnItemClickListener(this::onAreaClick);
        binding.tvChangeArea.setOnClickListener(v -> showAllAreas());
        loadAreas(getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
    }

    public final void loadAreas(String lat, String lng) {
        Map<String, String> map = new LinkedHashMap<>();
        // Location is sent only when both coordinates are present; otherwise the map stays empty
        // and the request carries no query parameters.
        if (lat != null && lng != null) {
            map.put("lat", lat);
            map.put("lng", lng);
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getAreaByLocation(map)).subscribe(new BaseObserver<NewAreaAddressModel>() {
            @Override
            public void onSuccess(NewAreaAddressModel data) {
                areas.clear();
                if (data != null && data.getAreaList() != null) {
                    areas.addAll(data.getAreaList());
                }
                // Every row but the last gets a divider: with 3 areas, indexes 0 and 1 get true
                // and index 2 gets false.
                for (int i = 0; i < areas.size(); i++) {
                    areas.get(i).setShowDivider(i < areas.size() - 1);
                }
                // The nearby title hides when the server answers with a null list, a null body or
                // no areas.
                binding.tvNearbyTitle.setVisibility(areas.isEmpty() ? View.GONE : View.VISIBLE);
                // The adapter gets a fresh list, never areas itself, so showAllAreas can still
                // copy areas later.
                nearbyAdapter.setList(new ArrayList<>(areas));
            }
        });
    }

    /** The checked list of every area, the stored one checked. */
    public final void showAllAreas() {
        // The checked list replaces the whole content view inside this same activity. The
        // NormalAreaAdapter built here reads the stored dept id, so the area saved last is the one
        // checked.
        normalBinding = NormalChooseAreaBinding.inflate(getLayoutInflater());
        NormalAreaAdapter adapter = new NormalAreaAdapter();
        normalBinding.recyclerArea.setLayoutManager(new LinearLayoutManager(this));
        normalBinding.recyclerArea.setAdapter(adapter);
        adapter.setList(new ArrayList<>(areas));
        adapter.setOnItemClickListener(this::onAreaClick);
        setContentView(normalBinding.getRoot());
    }

    public final void onAreaClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AreaModel area = (AreaModel) adapter.getItem(position);
        Integer deptId = area.getDeptId();
        // A null deptId is stored as the empty string, which checks no row in NormalAreaAdapter
        // and makes ApiClient send no deptId header.
        AppPrefs.instance.setDept(deptId == null ? "" : deptId.toString());
        AppPrefs.instance.setDeptName(area.getDeptName() == null ? "" : area.getDeptName());
        // Prefs are written before the result is set, so the caller finds the new area already
        // stored when it handles the Serializable "model" extra.
        setResult(RESULT_OK, new Intent().putExtra("model", area));
        finish();
    }
}
