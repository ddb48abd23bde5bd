/*
 * Displays Baidu map POI search results in a RecyclerView, one row per PoiInfo showing its name
 * and address. The list is supplied later through setPoiList, which redraws every row. A click on
 * a row hands the PoiInfo at that row's current position to the PoiSelectListener given at
 * construction.
 */
package app.ui.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.allera.life.R;

import java.util.List;

/**
 * POI检索结果视图适配器
 */
public class PoiResultAdapter extends RecyclerView.Adapter<PoiResultAdapter.PoiViewHolder> {

    public Context context;
    /**
     * Stays null until setPoiList is called; getItemCount then reports 0, so no row is bound or
     * clicked while it is null.
     */
    public List<PoiInfo> poiList;
    public PoiSelectListener listener;

    public PoiResultAdapter(Context context, PoiSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_poi_result,parent,false);
        PoiViewHolder holder = new PoiViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position is read when the click happens, not when the holder is created,
                    // because the same holder is reused for different rows.
                    listener.onPoiSelected(poiList.get(holder.getLayoutPosition()));
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        PoiInfo poiInfo = poiList.get(position);
        holder.addressText.setText(poiInfo.name);
        holder.addressDetailText.setText(poiInfo.address);
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
        notifyDataSetChanged();
    }

    //ViewHolder
    public static class PoiViewHolder extends RecyclerView.ViewHolder {

        public TextView addressText;
        public TextView addressDetailText;

        public PoiViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.tv_address);
            addressDetailText = itemView.findViewById(R.id.tv_address_detail);
        }
    }

    //回调
    public interface PoiSelectListener{
        void onPoiSelected(PoiInfo poiInfo);
    }
}
