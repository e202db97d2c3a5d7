/*
 * Gives screens a shared shell. onCreate inflates mvp_base_activity, puts an optional header
 * layout and the subclass's content layout into it, and binds ButterKnife. It then applies
 * density, orientation, cutout and status-bar settings, builds the loading dialog, and calls
 * initView, initListener and initData in that order. Pull-to-refresh and load-more start disabled;
 * setShowRefresh turns them on and attaches listeners that call the reLoadData and loadMoreData
 * hooks. The empty, error and default pages all reuse one overlay of image, hint and button.
 * onDestroy closes the dialog, has OkHttpHelper cancel requests for this activity's context, and
 * unbinds the views.
 */
package com.selvolor.tuanduoduo.mvp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;

import dmax.dialog.SpotsDialog;

import me.jessyan.autosize.AutoSize;

/*
* 常规Activity
* 功能：
*
* 1， 包含刷新组件
* 2， 包含加载框
* 3， 数据为空时显示
* 4， 头布局显示
*
* */
public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * 根view（将title与content 包起来）
     */
    private LinearLayout rootView;
    /**
     * 加载框
     */
    private SpotsDialog mDialog;

    /**
     * 内容布局
     */
    private FrameLayout mFlContent;
    /**
     * 头布局 含有title
     */
    private LinearLayout mLlTitle;
    /**
     * Overlay used by the empty, error and default pages and hidden by hideEmptyPage; protected so
     * subclasses can toggle it directly.
     */
    protected LinearLayout llEmptyContainer;
    private ImageView mIvBack;
    private TextView tvTitle;
    private RelativeLayout mRlTitle;
    private View mHeaderView;
    /**
     * Public so subclasses and callers can finish or toggle refreshes; both gestures start
     * disabled in initContentView.
     */
    public SmartRefreshLayout smartRefreshLayout;
    private ImageView mIvImg;
    private TextView mTvHint;
    private Button mBtnError;
    private View viewLine;
    /**
     * Set to this activity in setInitInfo and null before that, which is why the loading dialog is
     * built only after that call.
     */
    public Context mContext;
    protected T mPresenter;
    public KfStartHelper helper;
    private Unbinder unbinder;
    /**
     * Gate for showDialog: true by default, and setIsShow(false) makes showDialog do nothing.
     */
    private Boolean isShow = true;
    /**
     * Looked up only when a header is inflated, so it stays null when getHeaderLayoutRes returns
     * 0.
     */
    public ImageView ivShare;
    private ImageView ivBack;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_base_activity);
        // ButterKnife binds after the content layout has been added, so views declared in the
        // subclass layout are already in the tree.
        initContentView();
        bind = ButterKnife.bind(this); //绑定Activity
        // setInitInfo must run before initSpotsDialog, because the dialog is constructed with
        // mContext, which setInitInfo assigns.
        setInitInfo();
        initSpotsDialog();
        // Subclass hooks run last, once views, dialog and customer-service helper exist.
        initView();
        initListener();
        initData();
    }

    private void initSpotsDialog() {
        mDialog = new SpotsDialog(mContext, "拼命加载中...");
    }

    /**
     * 设置初始化信息
     */
    private void setInitInfo() {
        mContext = this;
        // Adapts the display density so that the screen width corresponds to 375 design units.
        AutoSize.autoConvertDensity(this, 375, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//保持竖屏
        // The window attributes are edited here and written back by setAttributes further down; on
        // API 28 and later the window is kept out of the display cutout area.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
        //初始化智能客服
        helper = new KfStartHelper(this);
        getWindow().setAttributes(attributes);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar theme call reports false, the bar falls back to black with
        // alpha 0x55, which is 85 of 255, or about one third opaque.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 初始化头view
     */
    private void initContentView() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        mFlContent = (FrameLayout) findViewById(R.id.fl_container_content);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_container_title);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        llEmptyContainer = (LinearLayout) findViewById(R.id.ll_empty_container);
        mIvImg = (ImageView) findViewById(R.id.iv_empty_img);
        mTvHint = (TextView) findViewById(R.id.tv_empty_hint);
        mBtnError = (Button) findViewById(R.id.btn_default_error);
        // A header is added only when getHeaderLayoutRes is nonzero; with 0, tvTitle, ivBack,
        // ivShare and mRlTitle stay null and the click wiring below is skipped.
        if (getHeaderLayoutRes() != 0) {
            mHeaderView = getLayoutInflater().inflate(getHeaderLayoutRes(), mLlTitle, false);
            mLlTitle.addView(mHeaderView);
            tvTitle = (TextView) mLlTitle.findViewById(R.id.tv_default_title);
            ivBack = (ImageView) mLlTitle.findViewById(R.id.iv_back);
            ivShare = (ImageView) mLlTitle.findViewById(R.id.iv_share);
            mRlTitle = (RelativeLayout) findViewById(R.id.rl_default_title);
        }
        if (getContentLayoutId() != 0) {
            // Inflated against mFlContent without attaching, then added with -1, -1, i.e.
            // MATCH_PARENT both ways, so the content fills the frame.
            View view = getLayoutInflater().inflate(getContentLayoutId(), mFlContent, false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            mFlContent.addView(view, layoutParams);

        }
        if (ivBack != null)
            ivBack.setOnClickListener(view -> {
                //返回
                finish();
            });
        if (ivShare != null)
            ivShare.setOnClickListener(view -> {
                //分享
                shareClick();
            });
        // Both gestures start off; setShowRefresh is the only method here that enables them.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    //刷新方法
    public void setShowRefresh(boolean showRefresh, boolean showLoadMore) {
        // Each true flag enables its gesture and installs a fresh listener, replacing any earlier
        // one; a false flag only disables the gesture and leaves the listener in place.
        if (showRefresh) {
            smartRefreshLayout.setEnableRefresh(true);
            setRefreshListener();
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        if (showLoadMore) {
            smartRefreshLayout.setEnableLoadMore(true);
            setLoadMoreListener();
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    protected void setLoadMoreListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer is closed at once as successful, before loadMoreData runs, so its
                // animation never waits for data.
                refreshlayout.finishLoadMore(true);
                loadMoreData();
            }
        });
    }

    /**
     * Hook called by the load-more listener; empty by default.
     */
    protected void loadMoreData() {
    }

    protected void setRefreshListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a 500 ms delay no matter how long reLoadData takes.
                refreshlayout.finishRefresh(500);
                reLoadData();
            }
        });
    }

    /**
     * Hook called both by pull-to-refresh and by the error page's retry button; empty by default.
     */
    protected void reLoadData() {
    }

    /**
     * 显示右边分享的icon
     */
    public void setShowRightImg(boolean isVisible) {
        if (isVisible) {
            ivShare.setVisibility(View.VISIBLE);
        } else {

            ivShare.setVisibility(View.GONE);
        }

    }

    /**
     * 显示左边返回的icon
     */
    public void setShowLeftImg() {

        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * 通过资源id
     *
     * @param titleId
     */
    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and delegates to setTitle(String), so it also does nothing
        // without a header.
        setTitle(getString(titleId));
    }

    /**
     * 通过String类型
     *
     * @param title
     */
    public void setTitle(String title) {

        // Without an inflated header there is no title view, so the call is ignored.
        if (mHeaderView == null) return;

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void shareClick() {

    }

    /**
     * 影藏头布局
     */
    public void hintHeardView() {
        if (mLlTitle != null) {
            mLlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或者影藏头布局下面的线
     *
     * @param visibility
     */
    public void showOrHintHeaderLine(int visibility) {
        if (viewLine != null) {
            viewLine.setVisibility(visibility);
        }
    }

    /**
     * 显示空数据界面
     */
    protected void showEmptyPage() {
        // Passing null makes the three-argument overload use getEmptyContent as the hint, with the
        // image from getEmptyImgRes.
        showEmptyPage(null, getEmptyImgRes());
    }

    protected void showEmptyPage(String hint) {
        showEmptyPage(hint, getEmptyImgRes());
    }

    protected void showEmptyPage(String hint, int imgRes) {
        llEmptyContainer.setVisibility(View.VISIBLE);
        mIvImg.setImageResource(imgRes);
        // A null or empty hint selects the text from getEmptyContent.
        mTvHint.setText(TextUtils.isEmpty(hint) ? getEmptyContent() : hint);
        // The empty page never shows the retry button, hiding one left over from an earlier error
        // or default page.
        mBtnError.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误界面
     */
    protected void showErrorPage() {
        // Passes null, so the hint text is cleared and only the error image and retry button
        // remain.
        showErrorPage(null, true);
    }

    protected void showErrorPage(String errorInfo, boolean isShow) {
        mIvImg.setImageResource(getErrorImgRes());
        // errorInfo is shown exactly as given, with no fallback text.
        mTvHint.setText(errorInfo);
        mBtnError.setText(getString(R.string.str_no_network_button));
        mBtnError.setVisibility(View.VISIBLE);
        llEmptyContainer.setVisibility(View.VISIBLE);
        // Retry re-runs reLoadData, the same hook pull-to-refresh uses.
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

    /**
     * 影藏空提示界面
     */
    protected void hideEmptyPage() {
        // Guards against calls made before initContentView has found the container.
        if (llEmptyContainer != null) {
            llEmptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        // Asks OkHttpHelper to cancel requests associated with this activity's context.
        OkHttpHelper.getInstance().cancleRequest(mContext);
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Layout placed in the content frame; returning 0 adds no content view.
     */
    protected abstract int getContentLayoutId();

    /**
     * This hook and the next two are called from onCreate after setup, in the order initView,
     * initListener, initData.
     */
    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected String getEmptyContent() {
        return getString(R.string.empty_no_content);
    }

    /**
     * The empty and error pages use the same default image unless a subclass overrides one of
     * these.
     */
    protected int getEmptyImgRes() {
        return R.mipmap.network_normal;
    }

    protected int getErrorImgRes() {
        return R.mipmap.network_normal;
    }

    /**
     * Override and return 0 to build the screen without a header.
     */
    protected int getHeaderLayoutRes() {
        return R.layout.layout_header_view;
    }

    public void showDialog() {
        // The dialog appears only while isShow is true; see setIsShow.
        if (isShow == true) {
            mDialog.show();
        }
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void dismissDialog() {
        // Dismisses without consulting isShow.
        mDialog.dismiss();
    }

    public void setLoadMessage(int resId) {
        // Replaces the dialog text set in initSpotsDialog with a string resource.
        mDialog.setMessage(mContext.getString(resId));
    }
}
