/*
 * Shared base for earn options, carrying an id, an order, an active state, a bit-flag int, text
 * fields and an AvailabilityInfo. Subclasses supply getType, and isInHouseTask and
 * isNetworkOfferwall depend on it. The flag helpers test flags through AppUtils.hasFlag. Row
 * diffing and equals compare id, active, order, flags and availability info, but ignore the name,
 * description and availability text.
 */
package com.melrolor.rewardscore.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.RowDiffCallback;

public abstract class BaseEarnOption implements RowDiffCallback.Diffable, Serializable, Cloneable {

    public static final String TYPE_IN_HOUSE = "in-house";
    public static final String TYPE_THIRD_PARTY = "third-party";

    /**
     * The flag values are distinct powers of two, so they combine in one int; for example 130 is
     * 128 + 2, which holds FLAG_INCLUDE_IF_NOT_STARTED and FLAG_SHOW_NETWORK_OFFERWALL and leaves
     * FLAG_SDK_BASED unset.
     */
    public static final int FLAG_SDK_BASED = 1;
    public static final int FLAG_SHOW_NETWORK_OFFERWALL = 2;
    public static final int FLAG_INCLUDE_IF_NOT_STARTED = 128;
    public static final int FLAG_INCLUDE_IF_EXPIRED = 256;
    public static final int FLAG_HIDE_START_TIME = 4096;
    public static final int FLAG_HIDE_EXPIRE_TIME = 8192;

    /**
     * Only this field needs an explicit JSON key; Gson reads the others under their own names.
     */
    @SerializedName("availability_info")
    protected AvailabilityInfo availabilityInfo;
    protected boolean active;
    protected int id;
    protected int order;
    protected int flags;
    protected String name;
    protected String description;
    protected String availability;

    /**
     * Casts item without a type check, so it expects a BaseEarnOption; two options with the same
     * active, order, flags and AvailabilityInfo count as unchanged even if their names differ.
     */
    @Override
    public boolean areContentsTheSame(RowDiffCallback.Diffable item) {
        return (active == ((BaseEarnOption) item).isActive() &&
                order == ((BaseEarnOption) item).getOrder() &&
                flags == ((BaseEarnOption) item).getFlags() &&
                availabilityInfo.equals(((BaseEarnOption) item).getAvailabilityInfo())
        );
    }

    @Override
    public boolean areItemsTheSame(RowDiffCallback.Diffable item) {
        // For diffing, identity is the id alone, and anything that is not a BaseEarnOption counts
        // as a different item.
        return (item instanceof BaseEarnOption && id == ((BaseEarnOption) item).getId());
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof BaseEarnOption) {
            BaseEarnOption item = ((BaseEarnOption) object);
            // Compares the same fields as areContentsTheSame plus id, and compares
            // AvailabilityInfo with its own equals rather than by reference.
            return (id == item.getId() && active == item.isActive() && order == item.getOrder() && flags == item.getFlags() && availabilityInfo.equals(item.getAvailabilityInfo()));
        } else {
            return false;
        }
    }

    public String getAvailability() {
        return availability;
    }

    public AvailabilityInfo getAvailabilityInfo() {
        return availabilityInfo;
    }

    public String getDescription() {
        return description;
    }

    public int getFlags() {
        return flags;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public boolean hideExpireTime() {
        return AppUtils.hasFlag(getFlags(), FLAG_HIDE_EXPIRE_TIME);
    }

    public boolean hideStartTime() {
        return AppUtils.hasFlag(getFlags(), FLAG_HIDE_START_TIME);
    }

    public boolean includeIfExpired() {
        return AppUtils.hasFlag(getFlags(), FLAG_INCLUDE_IF_EXPIRED);
    }

    public boolean includeIfNotStarted() {
        return AppUtils.hasFlag(getFlags(), FLAG_INCLUDE_IF_NOT_STARTED);
    }

    /**
     * The two type checks below compare this value with TYPE_IN_HOUSE and TYPE_THIRD_PARTY; any
     * other string makes both of them false.
     */
    public abstract String getType();

    public boolean isActive() {
        return active;
    }

    public boolean isInHouseTask() {
        return getType().equals(TYPE_IN_HOUSE);
    }

    public boolean isNetworkOfferwall() {
        return getType().equals(TYPE_THIRD_PARTY);
    }

    public boolean isSdkBased() {
        return AppUtils.hasFlag(flags, FLAG_SDK_BASED);
    }

    /**
     * Always the opposite of isSdkBased, since both test the same FLAG_SDK_BASED bit.
     */
    public boolean isServerBased() {
        return !AppUtils.hasFlag(flags, FLAG_SDK_BASED);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setAvailabilityInfo(AvailabilityInfo availabilityInfo) {
        this.availabilityInfo = availabilityInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The show helpers negate the hide flags, so both times are shown unless a hide flag is
     * present in flags.
     */
    public boolean showExpireTime() {
        return !hideExpireTime();
    }

    public boolean showNetworkOfferwall() {
        return AppUtils.hasFlag(flags, FLAG_SHOW_NETWORK_OFFERWALL);
    }

    public boolean showStartTime() {
        return !hideStartTime();
    }

    @NonNull
    @Override
    public String toString() {
        return "Name: " + name;
    }
}
