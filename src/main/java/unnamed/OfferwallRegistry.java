package unnamed;

import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The earn options the server sent, by id.
 */
public final class OfferwallRegistry {
  private static final LinkedHashMap<Integer, EarnOption> earnOptions = new LinkedHashMap<>();
  private static final LinkedHashMap<Integer, InHouseTask> inHouseTasks = new LinkedHashMap<>();
  private static final LinkedHashMap<Integer, NetworkOfferwall> networkOfferwalls = new LinkedHashMap<>();

  public static synchronized void registerEarnOptions(ArrayList<EarnOption> options) {
    earnOptions.clear();
    for (EarnOption option : options) {
      earnOptions.put(option.getId(), option);
    }
  }

  public static synchronized void registerInHouseTasks(ArrayList<InHouseTask> tasks) {
    inHouseTasks.clear();
    for (InHouseTask task : tasks) {
      inHouseTasks.put(task.getId(), task);
    }
  }

  public static synchronized void registerNetworkOfferwalls(ArrayList<NetworkOfferwall> offerwalls) {
    networkOfferwalls.clear();
    for (NetworkOfferwall offerwall : offerwalls) {
      networkOfferwalls.put(offerwall.getId(), offerwall);
    }
  }

  /**
   * Turns off the option with that id in the list, if the list holds it.
   */
  public static void disableUnavailable(ArrayList<? extends BaseEarnOption> options, int id) {
    for (BaseEarnOption option : options) {
      if (option.getId() == id) {
        option.setActive(false);
      }
    }
  }
}
