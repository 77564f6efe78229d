/*
 * Shows the employee's contracts in a paged list that grows as the user scrolls to its end.
 * onCreateView resets the list and the page index and requests page 0. Each successful response
 * goes through bindContracts, which appends items (with a label item first when the list is empty)
 * and reattaches the adapter. Reaching the bottom while scrolling is idle raises pageIndex and
 * loads the next page. Result code 666 clears everything and starts over.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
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

import unnamed.BackPressedCallback;
import unnamed.ContractAdapter;
import unnamed.ContractItem;
import unnamed.ContractItemClickListener;
import unnamed.ContractRequest;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public class ContractFragment extends Fragment {

    /**
     * Sent as ItemPerPage on every request.
     */
    public final int pageSize = 30;

    /**
     * Handed to the adapter as the same list object, so adding to or clearing it changes what the
     * adapter holds.
     */
    public ArrayList<ContractItem> contracts;
    public HrMainActivity activity;

    /**
     * Stays null below API 33; onAttach creates it, onCreateView registers it and onDestroyView
     * removes it.
     */
    public BackPressedCallback backPressedCallback;

    public ContractAdapter adapter;

    public ListView listView;

    /**
     * Sent as ItemStartPage, so it counts pages, not items; reset to 0 for each new view and on
     * reload.
     */
    public int pageIndex = 0;
    /**
     * Index the list jumps back to after a later page is bound, since setting the adapter again
     * returns the list to its top.
     */
    public int scrollPosition = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contract, container, false);

        contracts = new ArrayList<>();
        listView = v.findViewById(R.id.lvContract);

        activity = (HrMainActivity) getActivity();
        // Registered for each view with this fragment as lifecycle owner, as onDestroyView removes it.
        if (backPressedCallback != null) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }

        ImageView ivBack = v.findViewById(R.id.ivBack);
        pageIndex = 0;
        // The back arrow, the back key and the back callback all switch the activity to the
        // all-menu frame.
        ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                activity.changeFrame(R.id.layoutAllMenu);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Positions are adjusted for header and footer views so they compare with
                    // adapter indices; total counts the label item too, so a label plus 30
                    // contracts gives total 30.
                    int lastItem = listView.getLastVisiblePosition() - listView.getHeaderViewsCount() -
                            listView.getFooterViewsCount();
                    int total = adapter.items.size() - 1;
                    if (lastItem >= total) {
                        // The page advances before loading, and scrollPosition records the current
                        // last index so the new page appears below where the user stopped.
                        pageIndex++;

                        scrollPosition = adapter.items.size() - 1;
                        loadContracts();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });

        // First page request for this view; the list shows nothing until it returns.
        loadContracts();

        // handle the hardware back key
        v.setFocusableInTouchMode(true);
        // The root view must hold focus, allowed in touch mode by the line above, to receive key
        // events; returning true consumes the back key so it goes no further.
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                Log.i(getTag(),"keyCode: "+keyCode);
                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    activity.changeFrame(R.id.layoutAllMenu);

                    return true;
                } else {
                    return false;
                }
            }
        });

        return v;
    }

    public final void loadContracts() {
        Request request = new ContractRequest(getContext(), getActivity());

        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the fragment is detached, so nothing is bound or
                // shown unless it is still added and has an activity.
                if (ContractFragment.this.isAdded() && getActivity() != null) {
                    try {
                        JSONObject response = new JSONObject(result);

                        // A nonzero ErrorCode shows ErrorMsg, which optString turns into an empty
                        // string when it is missing; a missing ErrorCode throws and is only
                        // logged.
                        int ret = response.getInt("ErrorCode");

                        if (ret == 0) {
                            JSONArray arrContract = response.getJSONArray("Data");

                            bindContracts(ContractFragment.this, arrContract);
                        } else {
                            String msg = response.optString("ErrorMsg");

                            TextCheckUtils.showErrorDialog("ContractFragment", getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        ErrorLogger.e(e);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // NoConnectionError gets a fixed message plus a report naming the list endpoint;
                // other errors show their own text.
                if (ContractFragment.this.isAdded() && getContext() != null) {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(getContext(), "서버와의 통신이 원활하지 않습니다.\n잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();

                        ErrorReporter.e(ServerParams.APP_REQUEST_CONTRACT_LIST);
                    } else {
                        Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // With pageIndex 2 the query becomes ?ItemPerPage=30&ItemStartPage=2.
        int offset = pageIndex;

        request.url = ServerParams.APP_REQUEST_CONTRACT_LIST + PreferenceUtils.getEmployeeNo() + "?ItemPerPage=" + pageSize + "&ItemStartPage=" + offset;
        request.send(callback, 0, true, true);
    }

    public static void bindContracts(ContractFragment view, JSONArray arrContract) {
        // a header item is added only when the list is still empty
        int start = view.contracts.isEmpty() ? -1 : 0;
        // Marks where this call's additions begin, so a failed parse can cut them off; when the
        // list was empty this also removes the label item.
        int sizeBefore = view.contracts.size();

        // If parsing fails part way, the items added so far are removed from contracts again,
        // and the method returns before the list is refreshed.
        try {
            for (int i = start; i < arrContract.length(); ++i) {
                if (i > -1) {
                    JSONObject object = arrContract.getJSONObject(i);

                    int idx = object.getInt("idx");

                    String contractStatus = object.getString("ContractStatus");
                    String contractTitle = object.getString("ContractTitle");
                    String contractDate = object.getString("ContractDate");

                    ContractItem item = new ContractItem(contractStatus, contractTitle, idx, contractDate);

                    view.contracts.add(item);
                } else {
                    // The label item holds column captions instead of data, with idx 0, and it
                    // sits at index 0 of contracts.
                    ContractItem item = new ContractItem("계약 상태", "계약서 이름", 0, "계약 날짜");
                    view.contracts.add(item);
                }
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
            view.contracts.subList(sizeBefore, view.contracts.size()).clear();
            return;
        }

        // setAdapter runs in both branches, which rebuilds the list from the shared contracts list
        // and returns it to the top, hence the setSelection below.
        if (view.adapter == null) {
            view.adapter = new ContractAdapter(view.getContext());
            view.adapter.items = view.contracts;
            view.listView.setAdapter(view.adapter);
        } else {
            view.adapter.items = view.contracts;
            view.listView.setAdapter(view.adapter);
        }

        // Runs only when the list already held items before this bind.
        if (start == 0) {
            view.listView.setSelection(view.scrollPosition);
        }

        // A new item listener is attached on every bind, replacing the previous one.
        view.listView.setOnItemClickListener(new ContractItemClickListener(view));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only this request code is handled: clearing contracts and resetting pageIndex makes
            // the next bind start at -1 again, adding a new label item and skipping setSelection.
            case 666:
                if (contracts != null) {
                    contracts.clear();
                }
                pageIndex = 0;
                loadContracts();
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Below API 33 no callback is made, and back handling relies on the key listener; onAttach
        // runs before onCreateView, so the callback exists by the time it is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backPressedCallback = new BackPressedCallback(true) {

                @Override

                public void handleOnBackPressed() {

                    activity.changeFrame(R.id.layoutAllMenu);

                }

            };

        }

    }

    @Override

    public final void onDestroyView() {


        if (backPressedCallback != null) {

            // Removing it here keeps a callback from a destroyed view from staying registered next
            // to the one the next onCreateView adds.
            backPressedCallback.remove();

        }

        super.onDestroyView();

    }

}
