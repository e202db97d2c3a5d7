/*
 * Runs the main screen, where a four-tab bottom bar, EventBus messages, new intents and activity
 * results decide which of five fragments is visible in the ll_content container. Each fragment is
 * created on first use. Each tab change and jump method begins a new transaction on mManager,
 * hides every existing fragment through hideFragment, then adds or shows its target, leaving that
 * one visible. setDefaultFragment, called in onCreate, sets mManager and must run before any of
 * this. On create and after events 10010 and 10012, getAnonymousId reconciles an anonymous id kept
 * in preferences with the server.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.m7.imkfsdk.KfStartHelper;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.bean.shopping.AnonymousIdBean;
import com.selvolor.tuanduoduo.fragment.CategoryFragment;
import com.selvolor.tuanduoduo.fragment.SearchFragment;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.mainhome.HomeFragment;
import com.selvolor.tuanduoduo.mvp.mine.MineFragment;
import com.selvolor.tuanduoduo.mvp.shopcar.ShopCarFragment;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {


    // bound by MainActivity_ViewBinding
    FrameLayout mLlContent;

    BottomNavigationBar mBottomNavigationBar;

    /**
     * The fragments below are created on first visit and afterwards only hidden or shown; null
     * means not yet created.
     */
    private HomeFragment mHomeFragment;

    /**
     * Category fragment shown for tab 1.
     */
    private CategoryFragment mHotShowFragment;

    private ShopCarFragment mShopCarFragment;

    private MineFragment mMineFragment;

    /**
     * Search fragment reached only through jumpSearch; it has no tab of its own but is hidden
     * along with the others.
     */
    private SearchFragment mTopicFragment;




    /**
     * Bar position of the shown page; it starts at 0, so initView makes the home tab the first
     * selection.
     */
    private int lastSelectedPosition;

    /**
     * Assigned in setDefaultFragment; every navigation method begins its transaction on it, so it
     * must be set before any tab callback.
     */
    private FragmentManager mManager;

    /**
     * Replaced by each navigation method with a new transaction, which that method commits before
     * returning.
     */
    private FragmentTransaction mTransaction;

    /**
     * Time of the last back-key release in milliseconds; starting at 0 makes the first back press
     * always show the exit hint.
     */
    private long preTime;

    public KfStartHelper helper;

    private boolean isLogin = false;

    private int messCount;

    private final int SDK_PERMISSION_REQUEST = 127;

    private String permissionInfo;

    /**
     * Screen width from TDDApplication, used to scale the tab icons.
     */
    private int width = 0;

    /**
     * Taken from the latest new intent; only "main" and "shop" lead anywhere.
     */
    private String jumpType;

    /**
     * Shared client used by both requests in getAnonymousId.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Registered here and unregistered in onDestroy, so handleData receives MessageEvents for
        // the activity's whole life.
        EventBus.getDefault().register(this);
        // Binding fills mLlContent and mBottomNavigationBar, which initView uses next.
        ButterKnife.bind(this);
        // Read before initView because the icon sizes are computed from it.
        width = TDDApplication.getScreenWidth(this);
        initView();
        helper = new KfStartHelper(this);
        // Adds the home fragment and sets mManager, which all later navigation depends on.
        setDefaultFragment();
        getAnonymousId();
    }

    // 设置跳转页面
    private void setJumppage() {
        // Null or any other value leaves the current page as it is.
        if ("main".equals(jumpType)) {
            jumpHome();
        } else if ("shop".equals(jumpType)) {
            jumpShopping();
        }
    }

    private void initView() {
        mBottomNavigationBar.setMode(1);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setBarBackgroundColor(R.color.background_gray_color);

        // Four tabs at positions 0 to 3: home, category, cart and mine; these indices are the
        // cases in onTabSelected and the positions the jump methods select.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_selected, "首页").setActiveColorResource(R.color.normal_text_color_disable).setInactiveIconResource(R.mipmap.home_normal).setInActiveColorResource(R.color.normal_text_color_disable))
                .addItem(new BottomNavigationItem(R.mipmap.sort_selected, "分类").setActiveColorResource(R.color.normal_text_color_disable).setInactiveIconResource(R.mipmap.sort_normal).setInActiveColorResource(R.color.normal_text_color_disable))
                .addItem(new BottomNavigationItem(R.mipmap.my_cart_selected, "购物车").setActiveColorResource(R.color.normal_text_color_disable).setInactiveIconResource(R.mipmap.my_cart_normal).setInActiveColorResource(R.color.normal_text_color_disable))
                .addItem(new BottomNavigationItem(R.mipmap.my_selected, "我的").setActiveColorResource(R.color.normal_text_color_disable).setInactiveIconResource(R.mipmap.my_normal).setInActiveColorResource(R.color.normal_text_color_disable))
                .setFirstSelectedPosition(lastSelectedPosition).initialise();


        // Attached after initialise(), so later tab changes reach onTabSelected.
        mBottomNavigationBar.setTabSelectedListener(this);
        // Passes a title offset and an icon width and height given in thousandths of the screen
        // width.
        setBottomNavigationItem(15,72,63);

    }


    // 设置底部图标大小
    private void setBottomNavigationItem(int titleOffset, int iconWidth,int iconHeight){
        // Reads the bar's private mTabContainer field by reflection; only fields declared on
        // BottomNavigationBar itself are searched, and if none has that name the tabs keep their
        // default size.
        Field[] f = mBottomNavigationBar.getClass().getDeclaredFields();
        for (int i = 0; i < f.length; i++) {
            Field field = f[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(mBottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        TextView labelTextView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Math.sqrt(2) * (36 - iconWidth-titleOffset)));
                        ImageView iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        // Icon size is a fraction of the screen width in thousandths: on a
                        // 1080-wide screen with 72 by 63 the icon becomes 77 by 68, since integer
                        // division drops the remainder.
                        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(width * iconWidth / 1000, width * iconHeight / 1000);
                        fl.gravity = Gravity.CENTER;
                        fl.bottomMargin = 8;
                        iconView.setLayoutParams(fl);
                    }
                }catch (IllegalAccessException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置默认的Fragment
     */
    private void setDefaultFragment() {
        // Home is added directly rather than through onTabSelected, matching the bar's initial
        // position 0.
        mHomeFragment = HomeFragment.newInstance(this);
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.add(R.id.ll_content, mHomeFragment);
        mTransaction.commit();
    }

    @Override
    public void onTabSelected(int position) {
        this.lastSelectedPosition = position;
        mTransaction = mManager.beginTransaction();
        // Hiding happens in the same transaction as the show or add, so the switch is applied in
        // one step.
        hideFragment(mTransaction);
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(this);
                    mTransaction.add(R.id.ll_content, mHomeFragment);
                } else {
                    mTransaction.show(mHomeFragment);
                }
                break;
            case 1:
                if (null == mHotShowFragment) {
                    mHotShowFragment = CategoryFragment.newInstance(this);
                    mTransaction.add(R.id.ll_content, mHotShowFragment);
                } else {
                    mTransaction.show(mHotShowFragment);
                }
                break;

            case 2:
                if (mShopCarFragment == null) {
                    mShopCarFragment = ShopCarFragment.newInstance();
                    mTransaction.add(R.id.ll_content, mShopCarFragment);
                } else {
                    mTransaction.show(mShopCarFragment);
                }
                // The cart reloads with requestData(1,0) on every visit to tab 2, including the
                // first, once the fragment reference is set.
                mShopCarFragment.requestData(1,0);
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                    mTransaction.add(R.id.ll_content, mMineFragment);
                } else {
                    mTransaction.show(mMineFragment);
                    // The user view is refreshed only when the fragment is reused; a newly added
                    // one gets no such call here.
                    mMineFragment.updateUserView();
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state, at
        // the cost that the change may be lost on restore.
        mTransaction.commitAllowingStateLoss();
    }


    // 跳转页面
    public void jumpCategory(int position) {
        // Shows the category fragment, asks it to open the given category, then moves the bar to
        // tab 1; handleData passes the number parsed from a type-4 event.
        mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        if (null == mHotShowFragment) {
            mHotShowFragment = CategoryFragment.newInstance(this);
            mTransaction.add(R.id.ll_content, mHotShowFragment);
        } else {
            mTransaction.show(mHotShowFragment);
        }
        mHotShowFragment.jumpGivenCategory(position);
        mTransaction.commitAllowingStateLoss();
        mBottomNavigationBar.selectTab(1);
        this.lastSelectedPosition = 1;
    }

    /**
     * Shows home and selects tab 0; reached from event type 0 and the "main" jump type.
     */
    public void jumpHome() {
        mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance(this);
            mTransaction.add(R.id.ll_content, mHomeFragment);
        } else {
            mTransaction.show(mHomeFragment);
        }
        mTransaction.commitAllowingStateLoss();
        mBottomNavigationBar.selectTab(0);
        this.lastSelectedPosition = 0;
    }

    /**
     * Shows the cart and selects tab 2, for event type 3 and the "shop" jump type; unlike
     * onTabSelected it does not call requestData.
     */
    public void jumpShopping() {
        mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        if (mShopCarFragment == null) {
            mShopCarFragment = ShopCarFragment.newInstance();
            mTransaction.add(R.id.ll_content, mShopCarFragment);
        } else {
            mTransaction.show(mShopCarFragment);
        }
        mTransaction.commitAllowingStateLoss();
        mBottomNavigationBar.selectTab(2);
        this.lastSelectedPosition = 2;
    }


    /**
     * Shows the search fragment in place of any tab page, then calls upInputMode on it after the
     * commit.
     */
    public void jumpSearch() {
        mTransaction = mManager.beginTransaction();
        hideFragment(mTransaction);
        if (mTopicFragment == null) {
            mTopicFragment = SearchFragment.newInstance();
            mTransaction.add(R.id.ll_content, mTopicFragment);
        } else {
            mTransaction.show(mTopicFragment);
        }
        mTransaction.commit();
        // The bar moves to position 2 with false as the second argument, and lastSelectedPosition
        // records 2, although the search fragment rather than the cart is on screen.
        mBottomNavigationBar.selectTab(2, false);
        this.lastSelectedPosition = 2;
        mTopicFragment.upInputMode();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Fragments never created are skipped; all five, search included, are hidden so the
        // caller's show or add leaves one visible.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }

        if (mHotShowFragment != null) {
            transaction.hide(mHotShowFragment);
        }

        if (mTopicFragment != null) {
            transaction.hide(mTopicFragment);
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        if (mShopCarFragment != null) {
            transaction.hide(mShopCarFragment);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so it can drive fragment transactions and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Type 0 goes home and type 3 goes to the cart.
        if(event.type==0){
            jumpHome();
        }else if(event.type==3){
            jumpShopping();
        }else if(event.type==0){
            if(mBottomNavigationBar.getCurrentSelectedPosition()==3){
                if(null != mMineFragment){
                    mMineFragment.updateUserView();
                }
            }
        }else if(10010==event.type){
            if(null != mHomeFragment){
                mHomeFragment.setDialogType(false);
                mHomeFragment.initHomeData();
            }
            if(null != mMineFragment){
                mMineFragment.showUser();
            }
            getAnonymousId();
        }else if(10012==event.type){
            if(null != mHomeFragment){
                if(mBottomNavigationBar.getCurrentSelectedPosition()==0){
                    mHomeFragment.setDialogType(true);
                }else{
                    mHomeFragment.setDialogType(false);
                }
                mHomeFragment.initHomeData();
            }
            if(null != mMineFragment){
                mMineFragment.showUser();
            }
            getAnonymousId();
        }else if(event.type==4){

            // Type 4 carries a category position as text; an empty message is ignored, while
            // non-numeric text makes Integer.parseInt throw NumberFormatException.
            if(!TextUtils.isEmpty(event.message)){
                jumpCategory(Integer.parseInt(event.message));
            }

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If more than 2000 ms have passed since the previous back release, only a hint is shown;
        // releasing at t and pressing again at t+1500 finishes the activity and ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((System.currentTimeMillis() - preTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            } else {
                finish();
                System.exit(0);
            }

            // Returning true consumes the press, so the default back handling never runs.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The time is stamped on release, so the two-second window counts from when the first
            // press ends.
            preTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Set in onPause so onResume can tell a return from the first start.
     */
    private boolean pauseTag = false;

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with RESULT_OK (-1) reloads home with jump type -1 and the cart with
        // requestData(0,0); any other result is ignored.
        if (requestCode == 100 && resultCode == -1){
            if(null != mHomeFragment){
                mHomeFragment.setJumpType(-1);
                mHomeFragment.initHomeData();
            }

            if(null != mShopCarFragment){
                mShopCarFragment.requestData(0,0);
            }

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped; later ones refresh the mine user view if
        // that fragment exists.
        if (pauseTag) {
            pauseTag = false;
            if (null != mMineFragment) {
                mMineFragment.updateUserView();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent instead of the one that started the
        // activity.
        setIntent(intent);
        jumpType = getIntent().getStringExtra("jumpType");
        setJumppage();
    }


    /**
     * userId below 1, including the default 0 when none is stored, counts as logged out; logged
     * out with an id, or logged in without one, sends no request.
     */
    public void getAnonymousId(){
        String anonymousId = PreferencesUtils.getString(mContext,"anonymousId","");
        int userId = PreferencesUtils.getInt(mContext,"userId",0);
        // Logged out with no stored id: requests one and stores it only when errno is 0; errors
        // are dropped, so the next call tries again.
        if(userId<1){ //未登录
            if(TextUtils.isEmpty(anonymousId)){
                HashMap<String, Object> params = new HashMap<>();
                okHttpHelper.get("http://api.shop.example:8085/tddmall/app/userAnonymousRela/getAnonymousId", params, new SpotsCallBack<AnonymousIdBean>(this) {
                    @Override
                    public void onSuccess(Response response, AnonymousIdBean result) {
                        if(result.getErrno()==0){
                            PreferencesUtils.putString(MainActivity.this,"anonymousId",result.getData());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });

            }
        }else{ //已登录
            // Logged in with a stored id: asks the server to merge it into the user's cart, then
            // clears it so later calls skip the merge and reloads the cart if present; on failure
            // the id is kept and retried next time.
            if(!TextUtils.isEmpty(anonymousId)){
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userId",userId);
                params.put("anonymousId",anonymousId);
                okHttpHelper.get("http://api.shop.example:8085/tddmall/app/userAnonymousRela/combineIntoCart", params, new SpotsCallBack<BaseBean>(this) {
                    @Override
                    public void onSuccess(Response response, BaseBean result) {
                        if(result.getErrno()==0){
                            PreferencesUtils.putString(MainActivity.this,"anonymousId","");
                            if(null != mShopCarFragment){
                                mShopCarFragment.requestData(0,0);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
            }

        }

    }




}
