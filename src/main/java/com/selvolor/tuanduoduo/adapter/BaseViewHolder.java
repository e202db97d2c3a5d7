/*
 * Gives RecyclerView rows a per-holder cache of child views looked up by id, plus typed getters
 * over it. The holder also turns a click on the whole row into an item-click callback that carries
 * the row's layout position.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * May be null; onClick then does nothing.
	 */
	private BaseAdapter.OnItemClickListener mOnItemClickListener;
	/**
	 * Keyed by view id. It fills lazily, so each id is searched in the row only once.
	 */
	private SparseArray<View> views;

	public BaseViewHolder( View itemView,  BaseAdapter.OnItemClickListener onItemClickListener ) {
		super(itemView);

		// The whole row is the click target. Clicks on child views that handle their own clicks do
		// not reach onClick here.
		itemView.setOnClickListener(this);
		this.mOnItemClickListener = onItemClickListener;

		views = new SparseArray<>();
	}

	public TextView getTextView( int viewId ) {
		return (TextView) retrieveView(viewId);
	}

	public CheckBox getCheckBox( int viewId ) {
		return (CheckBox) retrieveView(viewId);
	}

	public Button getButton( int viewId ) {
		return (Button) retrieveView(viewId);
	}

	public ImageView getImageView( int viewId ) {
		return (ImageView) retrieveView(viewId);
	}

	public <T extends View> T getView(  int viewId  ) {
		return  retrieveView(viewId);
	}

	/**
	 * View的缓存
	 * @param viewId
	 * @return
	 */
	protected <T extends View> T retrieveView( int viewId ) {
		// A miss calls findViewById and caches the result. A null result is stored too, but get
		// returns null again, so a missing id is searched on every call.
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}

		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
		// assignment, not here.
		return (T) view;
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			// The listener receives the clicked view, which is always the row itself, and the
			// row's current layout position.
			mOnItemClickListener.onItemClick(v, getLayoutPosition() );
		}
	}
}
