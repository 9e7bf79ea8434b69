/*
 * Caches native offers per category and sort type, with a paging record for each, and fills both
 * from two server calls. getOffersHomeTabbed replaces the offer cache with the grouped top offers
 * under the configured default sort. The callback form of getOffersByCategory appends the next
 * page for one key and moves that key's paging forward. Both maps share the key built by
 * getNativeOffersMapKey, so hasMoreNativeOffers, the list getter and getNativeOffersCategories
 * read what those fetches stored. removeOffer edits the cached lists in place.
 */
package com.melrolor.rewardscore.helpers.nativeoffers;

import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.TopOffersGroup;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;
import com.melrolor.rewardscore.models.responses.OffersResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.OffersHost;
import unnamed.RequestQueueManager;

public class TabbedLayoutOffersWrapper {
    public static final String TAG = OffersHost.OFFERS_TAG;
    /**
     * Offer lists keyed "sortType_cid". Each list is grown in place by later fetches and handed to
     * callers as the same object.
     */
    private final HashMap<String, ArrayList<Offer>> nativeOffersByCid = new HashMap<>();
    /**
     * Paging per key, keyed like the offer lists. The home tab reload overwrites only the
     * default-sort keys and does not clear this map, so entries for other sort types stay.
     */
    private final HashMap<String, Paging> nativeOfferPaging = new HashMap<>();
    /**
     * Static, so every instance shares it. It is set before the retry, so the retry's own response
     * cannot start another retry; every response, the retry's included, still fills the cache.
     */
    static boolean liveOffersAttempted = false;


    /**
     * With no list for the key, offers are appended in the order given. Otherwise each incoming
     * offer is inserted just before the last cached offer with the same id, and both copies stay;
     * it is appended when no id matches. For example, cached ids [a, b, a] plus an incoming a give
     * [a, b, a, a], with the new one at index 2.
     */
    private void addFilteredNativeOffersByKey(ArrayList<Offer> offers, String mapKey) {
        ArrayList<Offer> nativeOffers = nativeOffersByCid.get(mapKey);
        if (nativeOffers == null) {
            addNativeOffersByKey(offers, mapKey);
        } else {
            for (Offer offer : offers) {
                int insertAtIndex = -1;
                for (int i = 0; i < nativeOffers.size(); i++) {
                    if (nativeOffers.get(i).getId().equals(offer.getId())) {
                        insertAtIndex = i;
                    }
                }
                if (insertAtIndex != -1) {
                    nativeOffers.add(insertAtIndex, offer);
                } else {
                    nativeOffers.add(offer);
                }
            }
        }
    }

    /**
     * Appends to the existing list, or to a new one when the key is absent. The put stores that
     * list under the key in both cases.
     */
    private void addNativeOffersByKey(ArrayList<Offer> offers, String mapKey) {
        ArrayList<Offer> cachedOffers = nativeOffersByCid.get(mapKey);
        if (cachedOffers == null) {
            cachedOffers = new ArrayList<>();
        }
        cachedOffers.addAll(offers);
        nativeOffersByCid.put(mapKey, cachedOffers);
    }

    /**
     * Linear search that returns the first group whose category id equals catId. It returns null
     * when no group matches or the list is empty.
     */
    public static TopOffersGroup findCategoryTopOffers(ArrayList<TopOffersGroup> topOffers, int catId) {
        for (TopOffersGroup topOffer : topOffers) {
            if (topOffer.getCategory().getId() == catId) {
                return topOffer;
            }
        }
        return null;
    }

    /**
     * Sort type s and cid 7 give "s_7". Every key in both maps is built here.
     */
    private String getNativeOffersMapKey(int cid, String sortType) {
        return sortType + "_" + cid;
    }

    public List<Integer> getNativeOffersCategories() {
        List<Integer> categories = new ArrayList<>();
        for (String key : nativeOffersByCid.keySet()) {
            // Parses the text after the last underscore, so a sort type that contains underscores
            // still yields the cid. A cid cached under two sort types is listed twice.
            int cid = Integer.parseInt(key.substring(key.lastIndexOf("_") + 1));
            categories.add(cid);
        }
        return categories;
    }

    public void getOffersByCategory(int cid, String sortType, Offer.GetNativeOffersCallback getNativeOffersCallback) {
        String mapKey = getNativeOffersMapKey(cid, sortType);
        // A key with no stored paging starts from Paging(20, 0).
        Paging paging = nativeOfferPaging.containsKey(mapKey)
                ? nativeOfferPaging.get(mapKey)
                : new Paging(20, 0);
        ApiClient.getInstance().getOffersPage(cid, sortType, paging, response -> {
            OffersResponse offersResponse = (OffersResponse) response;
            // The cache keeps every page fetched for this key, while the callback gets only this
            // page's offers.
            addNativeOffersByKey(offersResponse.getData(), mapKey);
            Paging servicePaging = offersResponse.getPaging();
            // The next offset is the old offset plus the count the server returned. For example,
            // offset 20 with 20 returned gives 40 for the next call.
            servicePaging.setOffset(paging.getOffset() + servicePaging.getCount());
            nativeOfferPaging.put(mapKey, offersResponse.getPaging());
            getNativeOffersCallback.onOfferReceived(offersResponse.getData());
        }, null);
    }

    public void getOffersHomeTabbed(boolean liveOffers, Offer.GetTopNativeOfferCallback cb, ApiClient.ErrorListener errorListener) {
        ApiClient.getInstance()
                .getOffersHomeTabbed(liveOffers, response -> {
                    OffersHomeTabbedResponse offersHomeTabbedResponse = (OffersHomeTabbedResponse) response;
                    // Only the retry is made once; a response with live offers, the retry's
                    // included, always gives the loaded notice.
                    if (!offersHomeTabbedResponse.areLiveOffersLoaded()) {
                        if (!liveOffersAttempted) {
                            liveOffersAttempted = true;
                            // The retry passes no error listener. The callback runs once for this
                            // response and again for the retry's response.
                            getOffersHomeTabbed(true, cb, null);
                        }
                    } else {
                        RequestQueueManager.get(AppContext.getContext()).onLiveOffersLoaded();
                    }
                    // Clears the lists for every sort type, but only default-sort keys are
                    // refilled below.
                    nativeOffersByCid.clear();
                    ArrayList<TopOffersGroup> topOffers = offersHomeTabbedResponse.getData();
                    String sortType = ConfigManager.getInstance().getDefaultSortOption().getValue();
                    for (TopOffersGroup topOffer : topOffers) {
                        String mapKey = getNativeOffersMapKey(topOffer.getCategory().getId(), sortType);
                        // After the clear, a category's first group is appended plainly. A later
                        // group with the same category id goes through the id-matching insert.
                        addFilteredNativeOffersByKey(topOffer.getOffers(), mapKey);
                        // Resets each refilled key's paging from the size of its group.
                        nativeOfferPaging.put(mapKey, new Paging(20, topOffer.getOffers().size()));
                    }
                    // Runs even when a retry was just started.
                    cb.onOfferReceived(offersHomeTabbedResponse);
                }, errorListener);
    }

    public boolean hasMoreNativeOffers(int cid, String sortType) {
        String mapKey = getNativeOffersMapKey(cid, sortType);
        Paging paging = nativeOfferPaging.get(mapKey);
        if (paging != null) {
            // Answers false once the stored count is below 20. With no paging stored it answers
            // true, so a first fetch still happens.
            return paging.getCount() >= 20;
        } else {
            return true;
        }
    }

    public void removeOffer(String offerId) {
        for (ArrayList<Offer> nativeOffers : nativeOffersByCid.values()) {
            if (nativeOffers != null) {
                Iterator<Offer> iterator = nativeOffers.iterator();
                while (iterator.hasNext()) {
                    Offer offer = iterator.next();
                    if (offer.getId().equals(offerId)) {
                        iterator.remove();
                        // The break stops at the first match, so only one copy per list is removed
                        // and a later copy with the same id stays. Every list is still searched.
                        break;
                    }
                }
            }
        }
    }

    public ArrayList<Offer> getOffersByCategory(int categoryId, String sortType) {
        String mapKey = getNativeOffersMapKey(categoryId, sortType);
        if (nativeOffersByCid.containsKey(mapKey)) {
            // This is the cached list itself, so a caller that changes it changes the cache.
            return nativeOffersByCid.get(mapKey);
        }
        // A missing key gives a fresh empty list that is not stored.
        return new ArrayList<>();
    }
}
