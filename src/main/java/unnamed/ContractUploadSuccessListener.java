package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Accepts the reply to the contract upload; the screen needs nothing from it.
 */
public final class ContractUploadSuccessListener implements Response.Listener<NetworkResponse> {
    @Override
    public final void onResponse(NetworkResponse response) {
    }
}
