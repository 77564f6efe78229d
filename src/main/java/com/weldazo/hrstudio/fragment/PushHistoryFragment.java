/*
 * Shows the signed-in employee's push message history in a ListView, loaded from the server 30
 * items per page. onCreateView finds the views and requests page 0. The scroll listener moves to
 * the next page when scrolling stops at the last row. showPushList appends each returned page to
 * pushList, rebinds the adapter and restores scrollPosition. The mark-all button calls
 * checkPush("all"), and a successful check resets paging and reloads from the first page. Back
 * presses send the host activity to the home frame through a callback that onAttach registers and
 * onDestroyView removes.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityRequest;
import unnamed.BackPressedCallback;
import unnamed.CheckPushRequest;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import unnamed.PushHistoryAdapter;
import unnamed.PushItemClickListener;
import unnamed.PushMessage;
import com.android.volley.VolleyError;

public class PushHistoryFragment extends Fragment {

    /**
     * Host activity, cached in onAttach and cast again in onCreateView; it is used for toasts,
     * error dialogs and the token-refresh login.
     */
    public HrMainActivity activity;
    /**
     * Holds every page loaded so far, because showPushList only appends to it. It is replaced with
     * a fresh list in onCreateView and after a successful checkPush.
     */
    public ArrayList<PushMessage> pushList;
    public ListView listView;
    public PushHistoryAdapter adapter;
    /**
     * Zero-based page number sent as ItemStartPage. It goes up by one when the user scrolls to the
     * end and back down by one when that page comes back empty.
     */
    public int pageIndex = 0;
    /**
     * List position restored after each setAdapter call. It is set back to 0 whenever the list is
     * reloaded from the first page.
     */
    public int scrollPosition = 0;
    public TextView noDataView, allCheckButton;
    public BackPressedCallback backPressedCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HrMainActivity) {
            this.activity = (HrMainActivity) context;
        }

        // Created enabled. It is registered with this fragment as lifecycle owner, so the
        // dispatcher drops it when the fragment is destroyed, and it is removed explicitly as soon
        // as the view goes away.
        backPressedCallback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Uses the cached activity first; the fallback only acts if the current host is
                // still an HrMainActivity.
                if (activity != null) {
                    activity.changeFrame(R.id.btnHome);
                } else if (getActivity() instanceof HrMainActivity) {
                    ((HrMainActivity) getActivity()).changeFrame(R.id.btnHome);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final void onDestroyView() {
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_push_history, container, false);

        activity = (HrMainActivity) getActivity();

        listView = (ListView) rootView.findViewById(R.id.lvPushHistory);
        noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
        pushList = new ArrayList<>();
        allCheckButton = (TextView) rootView.findViewById(R.id.btnAllCheck);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This only runs once a fling or drag has stopped. With
                // 30 items, no headers or footers, and last visible position 29, the check is 29
                // >= 29 and page 1 is requested.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listView.getLastVisiblePosition()
                            - listView.getHeaderViewsCount()
                            - listView.getFooterViewsCount() >= adapter.items.size() - 1) {
                        // scrollPosition is the last row of the data already shown, so after the
                        // rebind the user stays in place: with 30 rows loaded, row 29 is selected
                        // once page 1 has been appended.
                        pageIndex = pageIndex + 1;
                        scrollPosition = adapter.items.size() - 1;
                        // An empty idx keeps loadPushList from showing the mark-all toast.
                        loadPushList("");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        allCheckButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The unread count is the value stored by the last successful loadPushList, so it
                // can lag behind the server until the list reloads.
                if (PreferenceUtils.getUnreadPush() > 0) {
                    checkPush("all");
                } else {
                    TextCheckUtils.showToastShort(activity, getContext(), "새로운 메세지가 없습니다.");
                }
            }
        });

        loadPushList("");
        return rootView;
    }

    /**
     * Tells the server that pushes are read, either one message idx or "all". On ErrorCode 0 it
     * resets paging and reloads from page 0, passing idx on so that loadPushList can show the
     * mark-all toast.
     */
    public final void checkPush(final String idx) {

        Request request = new CheckPushRequest(getContext(), activity);
        final Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(result);
                    int errorCode = jObj.getInt("ErrorCode");
                    if (errorCode == 0) {
                        pageIndex = 0;
                        scrollPosition = 0;
                        // Must be emptied before reloading, because showPushList appends to this
                        // list instead of replacing it.
                        pushList = new ArrayList<>();
                        loadPushList(idx);
                    } else {
                            String errorMsg = jObj.getString("ErrorMsg");
                            TextCheckUtils.showErrorDialog("PushHistoryFragment", activity, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public void onError(VolleyError requestError) {
                // A missing connection gets a generic retry toast and is reported under this
                // endpoint's name; any other Volley error is shown as its own text.
                if (requestError instanceof NoConnectionError) {
                    Toast.makeText(getContext(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.e(ServerParams.APP_CHECK_PUSH);
                } else {
                    Toast.makeText(getContext(), requestError.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        String url = ServerParams.APP_CHECK_PUSH + "employeeno=" + PreferenceUtils.getEmployeeNo() + "&idx=" + idx;
        request.url = url;
        request.send(callback, 2, true, true);
    }

    /**
     * Requests page pageIndex and hands the first Data object to showPushList. For "all", the
     * toast appears as soon as the request is started, before any response arrives.
     */
    public final void loadPushList(final String idx) {
        if("all".equals(idx)) {
            TextCheckUtils.showToastShort(activity, getContext(), "모두 읽음 처리 되었습니다.");
        }

        Request request = new ActivityRequest(getContext(), activity);
        final Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(result);
                    int errorCode = jObj.getInt("ErrorCode");

                    if (errorCode == 0) {
                        JSONArray dataArray = jObj.getJSONArray("Data");
                        // Data[0] carries both the PushList array and the UnreadPush count; the
                        // count is saved for the mark-all button's check.
                        showPushList(PushHistoryFragment.this, dataArray.getJSONObject(0));
                        PreferenceUtils.setUnreadPush(dataArray.getJSONObject(0).getInt("UnreadPush"));
                    } else if (jObj.getInt("ErrorCode") == 1) {
                        activity.invalidTokenRefreshLogin();
                    } else {
                        String errorMsg = jObj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("PushHistoryFragment", activity, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.e(e);
                }
            }

            @Override
            public void onError(VolleyError requestError) {
                if (requestError instanceof NoConnectionError) {
                    Toast.makeText(getContext(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.e(ServerParams.APP_REQUEST_PUSH_LIST);
                } else {
                    Toast.makeText(getContext(), requestError.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // With pageIndex 2, for example, the query ends in
        // ItemPerPage=30&ItemStartPage=2&logindevice=A&employeeno=<number>.
        String url = ServerParams.APP_REQUEST_PUSH_LIST
                + "ItemPerPage=" + "30"
                + "&ItemStartPage=" + pageIndex
                + "&logindevice=A"
                + "&employeeno=" + PreferenceUtils.getEmployeeNo();

        request.url = url;
        request.send(callback, 0, true, true);
    }

    /**
     * Static, so it takes the fragment explicitly. Each item is read with getString or getInt, so
     * a missing key throws JSONException, which is logged. Items added before that point stay in
     * pushList, but the adapter is not rebound. Only idx, title, V4, ReadDateTime and
     * CreateDateTime are copied into each PushMessage.
     */
    public static void showPushList(PushHistoryFragment frag, JSONObject jopPushList) {

        try {
            JSONArray jArray = jopPushList.getJSONArray("PushList");
            if (jArray.length() > 0) {
                frag.listView.setVisibility(View.VISIBLE);
                frag.noDataView.setVisibility(View.GONE);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    int idx = jObj.getInt("idx");
                    String code = jObj.getString("Code");
                    String pushContents = jObj.getString("PushContents");
                    String pushTitle = jObj.getString("PushTitle");
                    String readDateTime = jObj.getString("ReadDateTime");
                    String v1 = jObj.getString("V1");
                    String v2 = jObj.getString("V2");
                    String v3 = jObj.getString("V3");
                    String v4 = jObj.getString("V4");
                    String v5 = jObj.getString("V5");
                    String createDateTime = jObj.getString("CreateDateTime");

                    PushMessage push = new PushMessage();
                    push.idx = idx;
                    push.title = pushTitle;
                    push.v4 = v4;
                    push.readDateTime = readDateTime;
                    push.createDateTime = createDateTime;

                    frag.pushList.add(push);
                }

                // The adapter is created once, and later pages reuse it.
                if (frag.adapter == null) {
                    PushHistoryAdapter newAdapter = new PushHistoryAdapter();
                    newAdapter.items = new ArrayList<>();
                    newAdapter.activity = frag.activity;
                    frag.adapter = newAdapter;
                }
                // The adapter's items points to the same list object as pushList, so later appends
                // reach it without copying.
                frag.adapter.items = frag.pushList;
                frag.listView.setAdapter(frag.adapter);
                // setAdapter returns the list to the top, so this call puts the user back at the
                // saved row (0 after a reset).
                frag.listView.setSelection(frag.scrollPosition);
                // The click listener is attached again on each load and gets the fragment, so it
                // can reach pushList and the activity.
                frag.listView.setOnItemClickListener(new PushItemClickListener(frag));

            } else {
                // pageIndex 0 means this was the first page (or the list was just reset), so
                // there is truly no data. Otherwise the empty page is past the end: going from
                // pageIndex 3 back to 2 makes the next scroll end request page 3 again.
                if (frag.pageIndex == 0) {
                    frag.listView.setVisibility(View.GONE);
                    frag.noDataView.setVisibility(View.VISIBLE);
                } else {
                    frag.pageIndex = frag.pageIndex - 1;
                }
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }

    }
}
