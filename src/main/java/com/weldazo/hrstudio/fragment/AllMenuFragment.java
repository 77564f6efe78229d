/*
 * Builds the all-menu screen from the top-level menu objects held by the application. Each entry
 * with a non-empty "SubMenu" array becomes an inflated group, and up to eight of its sub-entries
 * that CommonUtil.checkMenuStatus accepts fill fixed slots. Each slot is tagged with its
 * "MenuCode", so onClick can pass the code to the host activity's movePage. onAttach registers a
 * back-press callback that switches the host to the home frame, and onDestroyView removes it. Once
 * the menu is built, onCreateView sends one network request whose response goes to a
 * VolleyCallback bound to this fragment.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressedCallback;
import unnamed.ErrorLogger;
import unnamed.LoaderRequest;
import unnamed.StringUtil;
import unnamed.VolleyCallback;

/**
 * Acts as the single click listener for every slot container, button and label; what each click
 * does depends only on the string tag of the clicked view.
 */
public class AllMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Parent container for the groups; one inflated item_menu layout is added here for each
     * top-level entry that has at least one sub-entry.
     */
    public LinearLayout menuLayout;
    /**
     * Starts empty but is replaced in onCreateView by the application's jsonItems list. Each
     * element must hold a "SubMenu" array and a "NameKOR" string, or building stops.
     */
    public ArrayList<JSONObject> menuList = new ArrayList<>();
    /**
     * Host activity. onAttach sets it only when the context is an HrMainActivity, and onCreateView
     * sets it again from getActivity(); dpToPx, setMenuIcon and onClick all dereference it.
     */
    public HrMainActivity activity;
    /**
     * Created in onAttach and removed in onDestroyView.
     */
    public BackPressedCallback backCallback;

    public AllMenuFragment() {}

    /**
     * Scales by the display density and rounds to the nearest pixel. For example, 27dp at density
     * 3.0 gives 81 px, and 27dp at density 1.5 gives 40.5, which Math.round turns into 41.
     */
    public final int dpToPx(float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Looks the code up among ten fixed menu codes. On a match it sets a drawable background and a
     * fixed dp width and height, centred by gravity. Any other code leaves the button's background
     * and size as the layout inflated them.
     */
    public final void setMenuIcon(String menuCode, ImageButton imageButton) {
        FrameLayout.LayoutParams layoutParams;
        if ("DA103".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_home_2));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(27), dpToPx(31));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("DA102".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_home_1));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(32), dpToPx(26));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("AC102".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_work_1));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(30), dpToPx(28));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("AR102".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_work_2));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(30));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CV102".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_service_1));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(32));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CV103".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_service_2));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(28), dpToPx(27));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CV104".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_service_3));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(32), dpToPx(27));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CV101".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_service_4));
            layoutParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CS102".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_contract));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(30), dpToPx(28));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
        else if ("CS201".equals(menuCode)) {
            imageButton.setBackground(activity.getDrawable(R.mipmap.icon_payslip));

            layoutParams = new FrameLayout.LayoutParams(dpToPx(34), dpToPx(34));
            layoutParams.gravity = Gravity.CENTER; // 가운데 정렬
            imageButton.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context of any other type leaves activity null; the back callback below then falls
        // back to getActivity().
        if (context instanceof HrMainActivity) {
            activity = (HrMainActivity) context;
        }

        // Built enabled, so while it is registered it consumes every back press instead of letting
        // the default back handling run.
        backCallback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (activity != null) {
                    activity.changeFrame(R.id.layoutHome);
                } else if (getActivity() instanceof HrMainActivity) {
                    ((HrMainActivity) getActivity()).changeFrame(R.id.layoutHome);
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher treats it as active
        // only while the fragment is at least started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onClick(View v) {
        // The tag is the sub-entry's MenuCode string, set on the container, button and label of an
        // enabled slot, so a tap on any of the three gives the same code.
        String menuCode = (String) v.getTag();

        activity.movePage(menuCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_allmenu, container, false);

        // Cast without a type check: a host that is not an HrMainActivity throws
        // ClassCastException here rather than leaving activity null.
        activity = (HrMainActivity) getActivity();
        BaseApplication baseApplication = (BaseApplication) getActivity().getApplication();
        menuList = baseApplication.jsonItems;

        menuLayout = view.findViewById(R.id.layoutMenu);
        // Inflater for the per-group item_menu layouts, taken from the host activity's system
        // service.
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        for (int i = 0; i < menuList.size(); i++) {
            JSONArray submenu;
            try {
                // A top-level entry without a "SubMenu" array throws here. The method then returns
                // null, so the fragment shows no view, any groups already built are dropped with
                // the unreturned view, and the network request below is never sent.
                submenu = menuList.get(i).getJSONArray("SubMenu");
            } catch (JSONException e) {
                ErrorLogger.log(e);
                return null;
            }

            // Entries with an empty array get no group at all. Entries whose sub-entries are all
            // disabled still get a group, which is hidden further down.
            if (submenu.length() > 0) {
                // Inflated against menuLayout so its layout parameters fit that parent, but not
                // attached there, so the explicit addView adds it exactly once.
                LinearLayout menuItemLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_menu, menuLayout, false);
                menuLayout.addView(menuItemLayout);

                TextView tvParentTitle = menuItemLayout.findViewById(R.id.tvParentMenuTitle);

                try {
                    tvParentTitle.setText(menuList.get(i).getString("NameKOR"));

                    LinearLayout menu1 = menuItemLayout.findViewById(R.id.menu1);
                    LinearLayout menu2 = menuItemLayout.findViewById(R.id.menu2);
                    LinearLayout menu3 = menuItemLayout.findViewById(R.id.menu3);
                    LinearLayout menu4 = menuItemLayout.findViewById(R.id.menu4);
                    LinearLayout menu5 = menuItemLayout.findViewById(R.id.menu5);
                    LinearLayout menu6 = menuItemLayout.findViewById(R.id.menu6);
                    LinearLayout menu7 = menuItemLayout.findViewById(R.id.menu7);
                    LinearLayout menu8 = menuItemLayout.findViewById(R.id.menu8);

                    ImageButton imageView1 = menuItemLayout.findViewById(R.id.menu1Button);
                    ImageButton imageView2 = menuItemLayout.findViewById(R.id.menu2Button);
                    ImageButton imageView3 = menuItemLayout.findViewById(R.id.menu3Button);
                    ImageButton imageView4 = menuItemLayout.findViewById(R.id.menu4Button);
                    ImageButton imageView5 = menuItemLayout.findViewById(R.id.menu5Button);
                    ImageButton imageView6 = menuItemLayout.findViewById(R.id.menu6Button);
                    ImageButton imageView7 = menuItemLayout.findViewById(R.id.menu7Button);
                    ImageButton imageView8 = menuItemLayout.findViewById(R.id.menu8Button);

                    // Slots 1 to 4 start INVISIBLE so the first row keeps its width and column
                    // spacing even with fewer than four entries. Slots 5 to 8 start GONE so the
                    // second row takes no space unless a fifth entry appears.
                    menu1.setVisibility(View.INVISIBLE);
                    menu2.setVisibility(View.INVISIBLE);
                    menu3.setVisibility(View.INVISIBLE);
                    menu4.setVisibility(View.INVISIBLE);
                    menu5.setVisibility(View.GONE);
                    menu6.setVisibility(View.GONE);
                    menu7.setVisibility(View.GONE);
                    menu8.setVisibility(View.GONE);

                    TextView tv1 = menuItemLayout.findViewById(R.id.menu1Name);
                    TextView tv2 = menuItemLayout.findViewById(R.id.menu2Name);
                    TextView tv3 = menuItemLayout.findViewById(R.id.menu3Name);
                    TextView tv4 = menuItemLayout.findViewById(R.id.menu4Name);
                    TextView tv5 = menuItemLayout.findViewById(R.id.menu5Name);
                    TextView tv6 = menuItemLayout.findViewById(R.id.menu6Name);
                    TextView tv7 = menuItemLayout.findViewById(R.id.menu7Name);
                    TextView tv8 = menuItemLayout.findViewById(R.id.menu8Name);

                    // Index of the next free slot. It advances only for enabled sub-entries, so
                    // skipped ones leave no gap. For example, with codes A (disabled), B and C, B
                    // goes to slot 1 and C to slot 2; slots 3 and 4 stay invisible and slots 5 to
                    // 8 stay gone.
                    int count = 0;
                    for (int i2 = 0; i2 < submenu.length(); i2++) {
                        // Sub-entries that CommonUtil.checkMenuStatus rejects are skipped and do
                        // not use a slot. A missing "MenuCode" or "NameKOR" throws and ends
                        // building through the catch below.
                        if (CommonUtil.checkMenuStatus(submenu.getJSONObject(i2).getString("MenuCode")) == false) {
                            continue;
                        }
                        // There is no default branch. Once eight slots are filled, count stays at
                        // 8, so every later enabled sub-entry matches no case and is not shown.
                        switch (count) {
                            case 0:
                                menu1.setVisibility(View.VISIBLE);

                                tv1.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                // The same code goes on all three views because each of them gets
                                // this fragment as its click listener, and onClick reads the tag
                                // of whichever view was tapped.
                                menu1.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView1.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv1.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu1.setOnClickListener(this);
                                imageView1.setOnClickListener(this);
                                tv1.setOnClickListener(this);
                                count++;
                                // Applies the code-specific icon and size. A code outside
                                // setMenuIcon's list keeps the button's layout default.
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView1);
                                break;

                            case 1:
                                menu2.setVisibility(View.VISIBLE);

                                tv2.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu2.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView2.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv2.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu2.setOnClickListener(this);
                                imageView2.setOnClickListener(this);
                                tv2.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView2);
                                break;

                            case 2:
                                menu3.setVisibility(View.VISIBLE);

                                tv3.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu3.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView3.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv3.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu3.setOnClickListener(this);
                                imageView3.setOnClickListener(this);
                                tv3.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView3);
                                break;

                            case 3:
                                menu4.setVisibility(View.VISIBLE);

                                tv4.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu4.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView4.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv4.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu4.setOnClickListener(this);
                                imageView4.setOnClickListener(this);
                                tv4.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView4);
                                break;

                            case 4:
                                menu5.setVisibility(View.VISIBLE);
                                // The second row's remaining slots switch from GONE to INVISIBLE
                                // only once a fifth entry exists. For example, with five entries,
                                // slot 5 is visible and slots 6 to 8 hold empty space, so slot 5
                                // lines up under slot 1.
                                menu6.setVisibility(View.INVISIBLE);
                                menu7.setVisibility(View.INVISIBLE);
                                menu8.setVisibility(View.INVISIBLE);

                                tv5.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu5.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView5.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv5.setTag(submenu.getJSONObject(i2).getString("MenuCode"));


                                menu5.setOnClickListener(this);
                                imageView5.setOnClickListener(this);
                                tv5.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView5);
                                break;

                            case 5:
                                // Slot 6 was made INVISIBLE by the fifth entry, and this turns it
                                // visible; slots 7 and 8 keep their reserved space until they are
                                // filled.
                                menu6.setVisibility(View.VISIBLE);

                                tv6.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu6.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView6.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv6.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu6.setOnClickListener(this);
                                imageView6.setOnClickListener(this);
                                tv6.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView6);
                                break;

                            case 6:
                                menu7.setVisibility(View.VISIBLE);

                                tv7.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu7.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView7.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv7.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu7.setOnClickListener(this);
                                imageView7.setOnClickListener(this);
                                tv7.setOnClickListener(this);
                                count++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView7);
                                break;

                            case 7:
                                // Last available slot; after this, count becomes 8 and no later
                                // case can match.
                                menu8.setVisibility(View.VISIBLE);

                                tv8.setText(submenu.getJSONObject(i2).getString("NameKOR"));

                                menu8.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                imageView8.setTag(submenu.getJSONObject(i2).getString("MenuCode"));
                                tv8.setTag(submenu.getJSONObject(i2).getString("MenuCode"));

                                menu8.setOnClickListener(this);
                                imageView8.setOnClickListener(this);
                                tv8.setOnClickListener(this);
                                count ++;
                                setMenuIcon(submenu.getJSONObject(i2).getString("MenuCode"), imageView8);
                                break;
                        }
                    }
                    // hide the group when none of its sub menus is enabled
                    if (count == 0) {
                        menuItemLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    // A malformed sub-entry stops the whole screen, not just its own group. Null
                    // is returned and the request below is skipped, the same as a missing
                    // "SubMenu" above.
                    return null;
                }
            }
        }

        // Sent on every onCreateView run, so each time the view is rebuilt, the request is sent
        // again. The VolleyCallback wraps this fragment to receive the response.
        Request r = new LoaderRequest(activity, activity);
        VolleyCallback callback = new VolleyCallback(this);
        String userTempIdx = PreferenceUtils.getUserRefContractIdx();
        // The URL is ServerParams.APP_CAMERA_CONFIG_VALUE followed by the value returned by
        // PreferenceUtils.getUserRefContractIdx().
        r.url = StringUtil.concat(new StringBuilder(), ServerParams.APP_CAMERA_CONFIG_VALUE, userTempIdx);
        r.send(callback, 0, true, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the callback returns back presses to the default handling once the view is
        // gone. Registration happens only in onAttach, so a view rebuilt later without a new
        // attach runs without the callback.
        if (backCallback != null) {
            backCallback.remove();
        }
        super.onDestroyView();
    }
}
