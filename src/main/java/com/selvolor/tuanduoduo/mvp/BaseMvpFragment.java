/*
 * Fragment version of the activity shell. onCreateView inflates mvp_base_activity, places an
 * optional header and the getLayoutResID content into it, and binds ButterKnife to the returned
 * view; onActivityCreated then calls initView and initData. Refresh and load-more start disabled
 * until setShowRefresh enables them. Empty, error and default pages reuse one overlay of image,
 * hint and button, and the Map-based variants first resize it through setEmptyInfo. onDestroyView
 * drops the bindings, and onDestroy has OkHttpHelper cancel requests using the application
 * context.
 */
package com.selvolor.tuanduoduo.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.util.Map;

/*
* 常规Fragment
* 功能：
*
* 1， 包含刷新组件
* 2， 数据为空时显示
* 3， 头布局显示
*
* */
public abstract class BaseMvpFragment<T extends BasePresenter>  extends BaseFragment
        implements IBaseView  {
    /**
     * 根view（将title与content 包起来）
     */
    private LinearLayout rootView;

    /**
     * 内容布局
     */
    private FrameLayout mFlContent;
    /**
     * 头布局 含有title
     *
     */
    private LinearLayout mLlTitle;
    /**
     * Overlay used by the empty, error and default pages; protected so subclasses can toggle it
     * directly.
     */
    protected LinearLayout llEmptyContainer;
    private ImageView mIvBack;
    private TextView tvTitle;
    private RelativeLayout mRlTitle;
    private View mHeaderView;
    private ImageView mIvImg;
    private TextView mTvHint;
    private Button mBtnError;
    private View viewLine;
    /**
     * Protected here, unlike the activity's public field; both gestures start disabled in
     * initContentView.
     */
    protected SmartRefreshLayout smartRefreshLayout;


    public T mPresenter;
    /**
     * Created with the host activity in initContentView.
     */
    public KfStartHelper helper;
    /**
     * Assigned in onCreateView and released in onDestroyView, so it follows the view's lifetime
     * rather than the fragment's.
     */
    Unbinder unbinder;
    /**
     * Plain flag, true by default, read and written only through the two accessors below.
     */
    boolean isInidData = true;

    public boolean isInidData() {
        return isInidData;
    }

    public void setInidData(boolean inidData) {
        isInidData = inidData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared shell without attaching it; the returned view is what the fragment
        // manager places into container.
        View view = inflater.inflate(R.layout.mvp_base_activity, container, false);
        initContentView(view);
        // Binding happens after initContentView, so views from the subclass content layout are
        // already in the tree.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化头view
     */
    private void initContentView(View view) {
        // getActivity() is expected to be non-null here because onCreateView runs while the
        // fragment is attached.
        helper = new KfStartHelper(getActivity());
        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        mFlContent = (FrameLayout) view.findViewById(R.id.fl_container_content);
        mLlTitle = (LinearLayout) view.findViewById(R.id.ll_container_title);
        llEmptyContainer = (LinearLayout) view.findViewById(R.id.ll_empty_container);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);

        mIvImg = (ImageView) view.findViewById(R.id.iv_empty_img);
        mTvHint = (TextView) view.findViewById(R.id.tv_empty_hint);
        mBtnError = (Button) view.findViewById(R.id.btn_default_error);
        // Only the title text and back icon are looked up here; with a 0 header, tvTitle, mIvBack
        // and mRlTitle stay null.
        if (getHeaderLayoutRes() != 0) {
            mHeaderView = getActivity().getLayoutInflater().inflate(getHeaderLayoutRes(), mLlTitle, false);
            mLlTitle.addView(mHeaderView);
            tvTitle = (TextView) mLlTitle.findViewById(R.id.tv_default_title);
            mIvBack = (ImageView) mLlTitle.findViewById(R.id.iv_back);
            mRlTitle = (RelativeLayout) view.findViewById(R.id.rl_default_title);
        }
        if (getLayoutResID() != 0) {
            // Uses the host activity's inflater rather than the one passed to onCreateView; -1, -1
            // makes the content MATCH_PARENT both ways.
            View supView = getActivity().getLayoutInflater().inflate(getLayoutResID(), mFlContent, false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            mFlContent.addView(supView, layoutParams);

        }
        // Back finishes the whole host activity, not only this fragment.
        if (mIvBack != null)
            mIvBack.setOnClickListener(view1 ->
                    getActivity().finish());

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

    }

    //刷新方法
    public void setShowRefresh(boolean showRefresh, boolean showLoadMore){
        // Each true flag enables its gesture and installs a fresh listener; a false flag only
        // disables the gesture.
        if(showRefresh){
            smartRefreshLayout.setEnableRefresh(true);
            setRefreshListener();
        }else{
            smartRefreshLayout.setEnableRefresh(false);
        }
        if(showLoadMore){
            smartRefreshLayout.setEnableLoadMore(true);
            setLoadMoreListener();
        }else{
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    protected void setLoadMoreListener(){
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only closes the footer as successful; no data hook is called here, so subclasses
                // override this method to load more.
                refreshlayout.finishLoadMore(true);
            }
        });
    }

    protected void setRefreshListener(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 500 ms regardless of how long reLoadData takes.
                refreshlayout.finishRefresh(500);
                reLoadData();
            }
        });
    }

    /**
     * Hook called by pull-to-refresh and by the error page's retry button; empty by default.
     */
    protected void reLoadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, but the fragment may live on and create a new one, so the bindings are
        // released here.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the application context, unlike the activity base, which passes itself;
        // getActivity() must still return the host here.
        OkHttpHelper.getInstance().cancleRequest(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        // Runs once the host activity exists and the view has been created and bound, so initView
        // can use bound views; there is no initListener step.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }


    /**
     * 通过String类型
     *
     * @param title
     */
    public void setTvTitle(String title) {
        // Without a header there is no title view, so the call is ignored.
        if (tvTitle == null) return;
        tvTitle.setText(title);
    }



    /**
     * 显示空数据界面
     */
    public void showEmptyPage() {
        // Public, which also makes it serve IBaseView.showEmptyPage; null selects the
        // getEmptyContent hint and the getEmptyImgRes image.
        showEmptyPage(null, getEmptyImgRes());
    }

    protected void showEmptyPage(String hint) {
        showEmptyPage(hint, getEmptyImgRes());
    }

    protected void showEmptyPage(String hint, int imgRes) {
        llEmptyContainer.setVisibility(View.VISIBLE);
        mIvImg.setImageResource(imgRes);
        // A null or empty hint falls back to getEmptyContent.
        mTvHint.setText(TextUtils.isEmpty(hint) ? getEmptyContent() : hint);
        // The hint is made visible again because setEmptyInfo may have hidden it in an earlier
        // call.
        mTvHint.setVisibility(View.VISIBLE);
        // No retry button on the empty page; this hides one left by an error page.
        mBtnError.setVisibility(View.GONE);
    }

    protected void showEmptyPage(String hint, int imgRes,boolean isShowBtn ,View.OnClickListener listener ) {
        llEmptyContainer.setVisibility(View.VISIBLE);
        mIvImg.setImageResource(imgRes);
        mTvHint.setText(TextUtils.isEmpty(hint) ? getEmptyContent() : hint);
        mTvHint.setVisibility(View.VISIBLE);
        // With isShowBtn true, the button is shown and labelled with the raw hint; with false, its
        // visibility stays as an earlier call left it. The listener is attached either way.
        if(isShowBtn){
            mBtnError.setVisibility(View.VISIBLE);
            mBtnError.setText(hint);
        }
        mBtnError.setOnClickListener(listener);
    }

    protected void showErrorPage(String errorInfo, boolean isShow) {
        mIvImg.setImageResource(getErrorImgRes());
        mTvHint.setText(errorInfo);
        // Re-shows the hint in case a Map-based call hid it.
        mTvHint.setVisibility(View.VISIBLE);
        mBtnError.setText(getString(R.string.str_no_network_button));
        mBtnError.setVisibility(View.VISIBLE);
        llEmptyContainer.setVisibility(View.VISIBLE);
        // Retry re-runs reLoadData, the same hook pull-to-refresh uses.
        mBtnError.setOnClickListener(view -> reLoadData());
    }
    protected void showErrorPage(Map<String,Object> map,String errorInfo, boolean isShow) {
        llEmptyContainer.setVisibility(View.VISIBLE);
        // The map needs Float values under imgWidth, imgHeight and btnTop and a Boolean under
        // isShowTvhit. These casts unbox, so a missing key throws NullPointerException, and an
        // Integer 120 given instead of 120f throws ClassCastException.
        float imgWidth = (float) map.get("imgWidth");
        float imgHeight = (float) map.get("imgHeight");
        boolean isShowTvhit = (boolean) map.get("isShowTvhit");
        float btnTop = (float) map.get("btnTop");
        // Sizes the image, sets the hint's visibility and the button's top margin before the image
        // and button text are applied.
        setEmptyInfo(getContext(), imgWidth, imgHeight, isShowTvhit, btnTop);
        mIvImg.setImageResource(getErrorImgRes());
        mBtnError.setText(getString(R.string.str_no_network_button));
        mBtnError.setVisibility(View.VISIBLE);
        llEmptyContainer.setVisibility(View.VISIBLE);
        mBtnError.setOnClickListener(view -> reLoadData());
    }
    protected void showDefaultPage(int imgRes, String hint, String btnTxt, View.OnClickListener listener) {
        mIvImg.setImageResource(imgRes);
        mTvHint.setText(hint);
        // An empty btnTxt hides the button, but the listener below is still attached.
        if (TextUtils.isEmpty(btnTxt)) {
            mBtnError.setVisibility(View.GONE);
        } else {
            mBtnError.setVisibility(View.VISIBLE);
            mBtnError.setText(btnTxt);
        }
        mBtnError.setOnClickListener(listener);
        llEmptyContainer.setVisibility(View.VISIBLE);
    }

    protected void showDefaultPageByValue(Map<String,Object> map,int imgRes, String hint, String btnTxt, View.OnClickListener listener) {
        // Uses the same map keys and types as the Map-based showErrorPage; here the hint text is
        // set too, but isShowTvhit decides whether it is visible.
        float imgWidth = (float) map.get("imgWidth");
        float imgHeight = (float) map.get("imgHeight");
        boolean isShowTvhit = (boolean) map.get("isShowTvhit");
        float btnTop = (float) map.get("btnTop");
        setEmptyInfo(getContext(), imgWidth, imgHeight, isShowTvhit, btnTop);

        mIvImg.setImageResource(imgRes);
        mTvHint.setText(hint);
        if (TextUtils.isEmpty(btnTxt)) {
            mBtnError.setVisibility(View.GONE);
        } else {
            mBtnError.setVisibility(View.VISIBLE);
            mBtnError.setText(btnTxt);
        }
        mBtnError.setOnClickListener(listener);
        llEmptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the existing layout params of the image and button in place; each dp value passes
     * through DensityUtil.dip2px with the given context, e.g. imgWidth 120f becomes
     * dip2px(context, 120f).
     */
    protected void setEmptyInfo(Context context, float imgWidth, float imgHeight,
                                boolean isShowTvhit, float btnTop) {

        //设置大小
        ViewGroup.LayoutParams vL = mIvImg.getLayoutParams();
        vL.height = DensityUtil.dip2px(context, imgHeight);
        vL.width = DensityUtil.dip2px(context, imgWidth);
        //设置是否显示
        if (isShowTvhit)
            mTvHint.setVisibility(View.VISIBLE);
        else
            mTvHint.setVisibility(View.GONE);
        //设置按钮距上边距距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnError.getLayoutParams();
        // This cast requires mBtnError's parent in the shell layout to be a LinearLayout,
        // otherwise it throws ClassCastException.
        layoutParams.topMargin = DensityUtil.dip2px(context, btnTop);
    }

    protected void hideEmptyPage() {
        // The container is null only before onCreateView has run.
        if (llEmptyContainer != null) {
            llEmptyContainer.setVisibility(View.GONE);
        }
    }



    protected void setNoTitle() {
        // Hides the whole header container; the header stays inflated, so setTvTitle still updates
        // the hidden title.
        mLlTitle.setVisibility(View.GONE);
    }

    protected String getEmptyContent() {
        return getString(R.string.empty_no_content);
    }

    /**
     * Layout placed in the content frame; returning 0 leaves the frame empty.
     */
    protected abstract int getLayoutResID();

    /**
     * This hook and initData run from onActivityCreated, initView first.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * The empty and error pages share this default image unless a subclass overrides one of them.
     */
    protected int getEmptyImgRes() {
        return R.mipmap.network_normal;
    }

    protected int getErrorImgRes() {
        return R.mipmap.network_normal;
    }

    /**
     * Return 0 to skip the header; tvTitle and mIvBack then stay null.
     */
    protected int getHeaderLayoutRes() {
        return R.layout.layout_header_view;
    }
}
