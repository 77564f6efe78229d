/*
 * Shows a paged to-do list. onCreate builds the binding, hooks up an adapter that reads the shared
 * mTodoItems list, and requests the first page. requestTodoList asks the server with 30 and the
 * current pageNumber, and the loading flag blocks overlapping requests until a reply or error
 * arrives. parseTodoList handles a successful reply: it appends items and refreshes the list, or
 * steps pageNumber back by one when the page is empty; ErrorCode 1 triggers forceLogout instead.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.adapter.TodoDetailListAdapter;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ExceptionUtil;
import unnamed.InsetsAndKeyParser;
import unnamed.LoginStateStore;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import unnamed.TodoCheckListener;
import unnamed.TodoClickListener;
import unnamed.Todo;
import unnamed.TodoListDetailBinding;
import unnamed.TodoListRequest;
import unnamed.TodoScrollListener;
import unnamed.ViewFinder;

public class TodoListDetailActivity extends BaseActivity {

	/**
	 * Initial value for both the page number and the selected list position.
	 */
	public static final int START_INDEX = 0;

	public int pageNumber = START_INDEX;
	public int selectedPosition = START_INDEX;
	/**
	 * True while a request is in flight; requestTodoList returns early while it is set, and both
	 * callbacks clear it.
	 */
	public boolean loading = false;

	public TodoListDetailBinding binding;
	public CarDatabaseHelper sessionHelper;
	/**
	 * The same list object the adapter reads, so it is final and changed in place; appended items
	 * show only after notifyDataSetChanged.
	 */
	public final ArrayList<Todo> mTodoItems = new ArrayList<>();

	public TodoDetailListAdapter mListAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_todolist, null, false);
        // Look up every required view; on the first missing one report its resource name
        int id = R.id.ivBack;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.ivBack);
        if (ivBack != null) {
            id = R.id.lvTodo;
            ListView lvTodo = (ListView) ViewFinder.findChildViewById(view, R.id.lvTodo);
            if (lvTodo != null) {
                LinearLayout layout = (LinearLayout) view;
                binding = new TodoListDetailBinding(layout, ivBack, lvTodo, layout);
                setContentView(layout);

                LinearLayout rootLayout = binding.rootView;
                // The insets listener goes on the binding's root layout, which is available right
                // after setContentView.
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsAndKeyParser( 5));

                // 세션
                this.sessionHelper = new CarDatabaseHelper(this);
                binding.ivBack.setOnClickListener(new ActivityClickListener(this, 1));

                // The adapter gets this activity, the shared list and its check and click
                // listeners through direct field writes.
                mListAdapter = new TodoDetailListAdapter();
                new ArrayList<>();
                mListAdapter.activity = this;
                mListAdapter.todos = mTodoItems;
                binding.lvTodo.setAdapter(mListAdapter);
                mListAdapter.checkListener = new TodoCheckListener(this);
                mListAdapter.clickListener = new TodoClickListener(this);
                binding.lvTodo.setOnScrollListener(new TodoScrollListener(this));
                // The list is emptied before the first request, so the first page starts from
                // nothing.
                mTodoItems.clear();
                requestTodoList();
                return;
            }
        }
        ExceptionUtil.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

    /**
     * Does nothing while a request is pending, so repeated calls cannot start a second request.
     */
    public final void requestTodoList() {
        if(this.loading)
            return;

        this.loading = true;
        TodoListRequest request = new TodoListRequest(this, this);
        request.fetchItems(new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // loading is cleared before parsing, so a later call can run whatever the reply
                // turns out to be.
                loading = false;
                try {
    				JSONObject rootObj = new JSONObject(result);
                    // ErrorCode 0 appends the page, 1 logs out, and any other code shows the
                    // server's ErrorMsg in a dialog.
                    if(rootObj.getInt("ErrorCode") == 0) {
    					parseTodoList(TodoListDetailActivity.this, rootObj);
    				} else if(rootObj.getInt("ErrorCode") == 1) {
                        forceLogout(TodoListDetailActivity.this);
    				} else {
                        TextCheckUtils.showErrorDialog(TodoListDetailActivity.class.getSimpleName(), TodoListDetailActivity.this, rootObj.getString("ErrorMsg"));
    				}
        		} catch (JSONException e) {
        			// A malformed reply is only logged: no message is shown and pageNumber is left
        			// unchanged.
        			ErrorLogger.e(e);
        		}
            }

            @Override
            public void onError(VolleyError error) {
                loading = false;
                // A missing connection gets a fixed message and is reported by request name; other
                // errors show the Volley error's text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(TodoListDetailActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.e(ServerParams.APP_REQUEST_TO_DO_LIST);
                }
                else {
                    Toast.makeText(TodoListDetailActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, 30, this.pageNumber);
    }

    public static void forceLogout(TodoListDetailActivity activity) {
        // Runs the same logout steps as the temporary-user screen; activity.sessionHelper must
        // already be set by onCreate.
        TextCheckUtils.showToastShort(activity,activity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(activity)) {
            Intent serviceIntent = new Intent(activity, WorkService.class);
            activity.stopService(serviceIntent);
        }

        // 저장된 값 초기화
        LoginStateStore.update("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        activity.sessionHelper.clearAll();

        ((BaseApplication)activity.getApplicationContext()).clearSession();
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        // Finishing after starting LoginActivity keeps back from returning to the list.
        activity.finish();
    }

    /**
     * Appends one page of items. A missing required key throws a JSONException. Items added before
     * it stay in the list, and the adapter is notified of them.
     */
    public static void parseTodoList(TodoListDetailActivity activity, JSONObject rootObj) {
        try {
            JSONArray todoArray = rootObj.getJSONArray("Data");
            // An empty Data array adds nothing and does not notify the adapter; it only lowers
            // pageNumber by one, for example from 3 to 2.
            if(todoArray.length() > 0) {
                for(int i=0; i<todoArray.length(); i++) {
                    JSONObject todoObj = todoArray.getJSONObject(i);

                    int idx = todoObj.getInt("idx");
                    String toDoTitle = todoObj.getString("ToDoTitle");
                    String menuCode = todoObj.getString("MenuCode");
                    String priority = todoObj.getString("Priority");
                    String createDate = todoObj.getString("CreateDate");
                    // PostRead and PostDone must be JSON booleans or the strings true or false,
                    // otherwise getBoolean throws.
                    boolean postRead = todoObj.getBoolean("PostRead");
                    boolean postDone = todoObj.getBoolean("PostDone");

                    String functionOffSet = "";
                    // FunctionOffset is read only for managers. Example: "a=5?b=6" becomes "a=5",
                    // then "5". If the first part has no value after "=", it stays empty.
                    if(CommonUtil.isManager()) {
                        String offSet = todoObj.getString("FunctionOffset");
                        if(!TextCheckUtils.isEmpty(offSet)) {
                            // split takes a regex, so the question mark is escaped.
                            String[] offsets = offSet.split("\\?");
                            if(offsets.length > 0 && !TextCheckUtils.isEmpty(offsets[0])) {
                                String[] pair = offsets[0].split("=");
                                if(pair.length > 1)
                                    functionOffSet = pair[1];
                            }
                        }
                    }

                    String issueDate = "";
                    // IssueDate alone is optional; when it is absent the item gets an empty
                    // string.
                    if(todoObj.has("IssueDate")) {
                        issueDate = todoObj.getString("IssueDate");
                    }

                    Todo item = new Todo(idx, menuCode, toDoTitle, createDate, postRead, postDone, functionOffSet, issueDate);
                    activity.mTodoItems.add(item);
                }
                activity.mListAdapter.notifyDataSetChanged();
                // After each appended page the list is placed at selectedPosition, which the code
                // here leaves at 0.
                activity.binding.lvTodo.setSelection(activity.selectedPosition);
            } else {
                activity.pageNumber--;
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
            // The adapter is still notified so that items appended before the failure are shown.
            activity.mListAdapter.notifyDataSetChanged();
        }
    }
}
