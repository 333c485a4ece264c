/*
 * Shows the home screen: a toolbar with a navigation drawer and four category tiles. Drawer items
 * open the feedback, about and favourites screens. Two drawer items have their titles rewritten in
 * code to show a cache size and the installed version. Each tile starts ContentTestActivity with a
 * "funcategory" extra from "1" to "4", which that activity uses to load its first page of
 * questions.
 */
package com.base.quick.flashlight;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.quick.tools.UITools;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tab_title_list = new ArrayList<String>();
    private ArrayList<Fragment> fragment_list = new ArrayList<Fragment>();
    private Fragment fragment1,fragment2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; syncState makes the
        // indicator match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        initTopTabBar();

        initLeftMenuValue();

        initView();

        // Runs after setSupportActionBar, so getSupportActionBar inside setTitle returns the
        // toolbar's action bar.
        setTitle();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every selection is reported as handled and nothing else runs.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item){
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closes the drawer before acting, so it is shut when the user returns.
        drawer.closeDrawer(GravityCompat.START);


        // 跳转

        int id = item.getItemId();

        if (id == R.id.nav_feedback) {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(MainActivity.this,FeedBackActivity.class));

            startActivity(intent);
        }else if (id == R.id.nav_cache) {


            // Only rewrites the title of drawer item 2 to show 0.1MB and then shows a toast.
            changeCacheValue("清除缓存" + getSpaceStr() + "0.1MB",2);
            UITools.showToast("清除成功");

        }else if (id == R.id.nav_about) {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(MainActivity.this,AboutActivity.class));
            startActivity(intent);

        }else if (id == R.id.nav_version) {

            // 版本号一项只做展示

        }else if (id == R.id.nav_fav) {
            Intent intent = new Intent();
            // MainListActivity receives "funshowFav" set to "1".
            intent.putExtra("funshowFav","1");
            intent.setComponent(new ComponentName(MainActivity.this,MainListActivity.class));
            startActivity(intent);
        }


        return true;
    }



    private void setTitle() {

        ActionBar actionBar = this.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Html.fromHtml wraps the title in a white font span.
        actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">首页</font>"));
        // Replaces the up indicator with the fun_nav_btn_more drawable, loaded through the static
        // instance set in BaseApplication.onCreate.
        actionBar.setHomeAsUpIndicator(BaseApplication.mPetsApplication.getResources().getDrawable(R.drawable.fun_nav_btn_more));


    }



    /*** **************** 侧边栏*********************/

    private void initLeftMenuValue() {


        // Drawer items at positions 2 and 4 are fixed. Reordering the drawer menu would retitle
        // the wrong items, and Menu.getItem throws for an index past the end.
        changeCacheValue("清除缓存" + getSpaceStr() +  "2.2MB" ,2);
        changeCacheValue("版本号  " +  getSpaceStr() + getVersion(),4);



    }


    /**
     * Looks up the drawer menu by position and sets that item's title; nothing happens if the
     * NavigationView is not found.
     */
    private void changeCacheValue(String value,int idx) {

        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        if(navigationView!=null) {
            Menu m = navigationView.getMenu();
            MenuItem item = m.getItem(idx);
           if (item!=null){
              item.setTitle(value);
            }

        }
    }

    // 获取版本号
    private String getVersion() {

        // Fallback shown when the package lookup fails.
        String version = "1.0.1";
        PackageManager packageManager =MainActivity.this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(MainActivity.this.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e .printStackTrace();
        }
        return version;

    }

    private void  initTopTabBar() {

    }


    private String getSpaceStr() {
        // Padding that separates each drawer label from its value.
        return "                 ";
    }

    private void    jumpActivity() {

    }

    private void initView() {
        View c1 = findViewById(R.id.category1);
        View c2 = findViewById(R.id.category2);
        View c3 = findViewById(R.id.category3);
        View c4 = findViewById(R.id.category4);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                System.out.println(" onCLick ->" + id);

                Intent intent = new Intent();
                switch (id) {
                    case R.id.category1 :{

                        // "funcategory" selects the question set in ContentTestActivity.recvMsg;
                        // the name extra is sent along with it.
                        intent.putExtra("funcategory","1");
                        intent.putExtra("funcategoryName","精选");
                    }
                    break;
                    case R.id.category2: {
                        intent.putExtra("funcategory","2");
                        intent.putExtra("funcategoryName","趣味");
                    }
                    break;
                    case R.id.category3: {
                        intent.putExtra("funcategory","3");
                        intent.putExtra("funcategoryName","性格个性");
                    }
                    break;
                    case R.id.category4: {
                        intent.putExtra("funcategory","4");
                        intent.putExtra("funcategoryName","情商智商");
                    }
                    break;
                }
                intent.setComponent(new ComponentName(MainActivity.this,ContentTestActivity.class));
                MainActivity.this.startActivity(intent);

            }
        };
        // Listeners are attached only if all four tiles are found, so one missing tile leaves all
        // four without a click handler.
        if (c1!= null && c2!=null && c3!=null && c4!=null) {
            c1.setOnClickListener(click);
            c2.setOnClickListener(click);
            c3.setOnClickListener(click);
            c4.setOnClickListener(click);
        }

    }
    /*** **************** 侧边栏*********************/
}
