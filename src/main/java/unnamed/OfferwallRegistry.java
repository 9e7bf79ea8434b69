/*
 * Indexes the server's earn options, in-house tasks and network offerwalls in static state guarded
 * by the class lock. register copies AppData's current lists in, and unregister empties
 * everything. Each lookup first registers again from AppData when all three are empty, so callers
 * need not register before the first lookup. Earn options are scanned linearly, while the other
 * two are maps keyed by id.
 */
package unnamed;

import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The earn options the server sent, by id.
 */
public final class OfferwallRegistry {
  /**
   * The very list AppData holds, so an option replaced in it is what later lookups find.
   */
  private static ArrayList<EarnOption> earnOptions = new ArrayList<>();
  /**
   * Both maps keep insertion order. A repeated id keeps its first position but takes the later
   * object.
   */
  private static final LinkedHashMap<Integer, InHouseTask> inHouseTasks = new LinkedHashMap<>();
  private static final LinkedHashMap<Integer, NetworkOfferwall> networkOfferwalls = new LinkedHashMap<>();

  public static synchronized void registerEarnOptions(ArrayList<EarnOption> options) {
    earnOptions = options;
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
   * Registers the options AppData holds now, replacing what was registered before.
   */
  public static synchronized void register() {
    registerEarnOptions(AppData.getInstance().getEarnOptions());
    registerInHouseTasks(AppData.getInstance().getInHouseTasks());
    registerNetworkOfferwalls(AppData.getInstance().getNetworkOfferwalls());
  }

  /**
   * Drops every registration. The next lookup registers AppData's options again.
   */
  public static synchronized void unregister() {
    // This assigns a fresh list rather than calling clear(), because the old one is AppData's own
    // list and clearing it would empty AppData's options too.
    earnOptions = new ArrayList<>();
    inHouseTasks.clear();
    networkOfferwalls.clear();
  }

  /**
   * Called only from synchronized methods, so it runs under the class lock. If AppData also has
   * nothing, every lookup registers again and still finds nothing.
   */
  private static void ensureRegistered() {
    if (earnOptions.isEmpty() && inHouseTasks.isEmpty() && networkOfferwalls.isEmpty()) {
      register();
    }
  }

  public static synchronized EarnOption findEarnOption(int id) {
    ensureRegistered();
    // The first option with the id wins; the method returns null when none matches.
    for (EarnOption option : earnOptions) {
      if (option.getId() == id) {
        return option;
      }
    }
    return null;
  }

  public static synchronized NetworkOfferwall getNetworkOfferwall(int id) {
    ensureRegistered();
    return networkOfferwalls.get(id);
  }

  /**
   * The network offerwall with that id, or null when the server sent none.
   */
  public static synchronized Object getOfferwall(int id) {
    return getNetworkOfferwall(id);
  }

  /**
   * The earn options of a category, in registration order.
   */
  public static synchronized ArrayList<EarnOption> getOptions(int categoryId) {
    ensureRegistered();
    // A new list is built on each call, so the caller may sort or change it, but the options in it
    // are the registered objects themselves.
    ArrayList<EarnOption> options = new ArrayList<>();
    for (EarnOption option : earnOptions) {
      if (option.getCategoryId() == categoryId) {
        options.add(option);
      }
    }
    return options;
  }

  /**
   * Sorts by the server's order value, lowest first.
   */
  public static void sortOptions(ArrayList<EarnOption> options) {
    // Sorts the given list in place. The sort is stable, so orders 3, 1, 3 become 1, 3, 3 with the
    // two 3s in their old order.
    Collections.sort(options, (first, second) -> Integer.compare(first.getOrder(), second.getOrder()));
  }

  /**
   * Turns off the option with that id in the list, if the list holds it.
   */
  public static void disableUnavailable(ArrayList<? extends BaseEarnOption> options, int id) {
    for (BaseEarnOption option : options) {
      if (option.getId() == id) {
        // Every matching entry is turned off, not just the first. An absent id changes nothing.
        option.setActive(false);
      }
    }
  }
}
