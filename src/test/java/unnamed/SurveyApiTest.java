package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyApiTest {

    /** Each request's failure reaches the caller's own callback, refused before any request or sent with a token. */
    @Test
    public void failuresReachTheCallersCallbacks() {
        SurveyApi api = new SurveyApi(new Handler(Looper.getMainLooper()));
        List<String> told = new ArrayList<>();
        RewardsResultCallback rewards = new RewardsResultCallback() {
            @Override
            public boolean onRewards(List<Reward> list) {
                return told.add("rewards " + list.size());
            }

            @Override
            public void onError(Throwable t) {
                told.add("rewards failed");
            }
        };
        SurveyListCallback surveys = list -> told.add("surveys " + list.size());
        CurrencySaleListener sale = value -> told.add("sale " + value);

        for (String token : new String[]{null, "token"}) {
            if (token != null) {
                api.setClientId("client");
                api.setClientSecret("secret");
                api.setAuthToken(token);
            }
            told.clear();
            api.dispatchRequest(RequestType.GET_REWARDS, true, rewards);
            api.dispatchRequest(RequestType.GET_NATIVE_SURVEYS, true, "p1", null, null, surveys);
            api.dispatchRequest(RequestType.CURRENCY_SALE, true, sale);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("rewards failed", "surveys 0", "sale null"), told);
        }
    }
}
