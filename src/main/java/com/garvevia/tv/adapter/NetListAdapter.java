/*
 * Supplies AvailableNet entries to a list widget, one row per entry showing its service name,
 * using the BaseAdapter view-reuse pattern. getView inflates item_net_alailable only when no view
 * is offered for reuse. It stores the title TextView in a holder kept as the view's tag, so
 * recycled rows skip the lookup.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.AvailableNet;

import java.util.List;

public class NetListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	private List<AvailableNet> nets;


	public NetListAdapter(Context context,List<AvailableNet> nets) {
		this.context = context;
		this.nets=nets;

		// The inflater is obtained once from the constructor's context and reused for every new
		// row.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nets.size();
	}

	@Override
	public Object getItem(int position) {
		return nets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItemHolder holder = null;
		// A view is inflated and its holder created only when none is passed in for reuse.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.item_net_alailable, null);
			holder = new MessageItemHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);

			convertView.setTag(holder);

		} else {
			// A reused view already carries its holder in its tag, so findViewById is not called
			// again.
			holder = (MessageItemHolder) convertView.getTag();
		}
		final AvailableNet net = (AvailableNet) getItem(position);
		// A null entry leaves the reused row showing its previous text.
		if(net!=null) {
			try {
				holder.tvTitle.setText(net.getServiceName()); 
			}catch (Exception e){

			}
		}
		return convertView;
	}

	static class MessageItemHolder{
		TextView tvTitle;
	}

	
}
