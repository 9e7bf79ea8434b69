/*
 * Reconciles a list of campaigns with supplied override events and locally stored completion
 * state, returning the campaigns with updated task data. sync runs two coroutines at once on the
 * IO dispatcher. One handles campaigns that have taskConfigs: it switches app statuses on or off
 * from the overrides and advances per-event progress. The other marks special-task events
 * complete. Both read a comma-joined list of completed event names, keyed by campaign id, from a
 * preferences persister, add the new names and write the list back. Their copies are then merged
 * by campaign id into the original campaign objects.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * When overrides is null, no app status changes and every candidate task campaign is processed;
 * when it is a list, it decides which apps are switched on or off, and only campaigns with an
 * entry in it get task updates.
 */
internal class CampaignSync(
    private val rewardMultiplier: RewardMultiplier,
    private val store: RewardRepository,
    private val campaigns: List<AppCampaign>,
    private val overrides: List<CampaignTaskEvents>?
) {

    /**
     * Returns one entry per input campaign, in input order, and mutates the input campaign objects
     * rather than returning the copies.
     */
    suspend fun sync(): List<AppCampaign> {
        return coroutineScope {
            // Process task campaigns
            val taskJob = async(IoDispatcher.dispatcher()) {

                // Shadows the constructor property, so the rest of this job sees only campaigns
                // with task configs.
                val campaigns = campaigns.filter { it.taskConfigs.isNotEmpty() }
                if (campaigns.isEmpty()) {
                    return@async emptyList()
                }
                // Campaigns with task configs of any type other than Task or Play take no further
                // part in this job.
                val tasks = campaigns.filter { it.type == CampaignType.Task }
                val play = campaigns.filter { it.type == CampaignType.Play }

                val state = store.getRewardState()
                val statuses = state.statuses()
                // statuses maps an app id to its stored on/off flag; apps absent from the map end
                // up in neither set.
                val enabled = statuses.filterValues { it }.map { it.key }.toMutableSet()
                val disabled = statuses.filterValues { !it }.map { it.key }.toMutableSet()

                val beforeIds = tasks.filter { it.appId in enabled }.map { it.campaignId }

                val afterIds = overrides?.map { it.campaignId }?.toSet()

                if (afterIds != null) {

                    // A campaign whose app was enabled but which is missing from the overrides has
                    // its app disabled, both in memory and in the persisted state.
                    val beforeEnabledAfterDisabled = tasks.filter { it.campaignId in beforeIds && it.campaignId !in afterIds }
                        .map { it.appId }
                    disabled.addAll(beforeEnabledAfterDisabled)
                    beforeEnabledAfterDisabled.forEach {
                        state.persister.value.putValue(it, false, true)
                    }

                    // disabled already holds the apps just switched off, so an app with one
                    // dropped campaign and one listed campaign stays disabled.
                    val beforeDisabledAfterEnabled = tasks.filter { it.campaignId in afterIds && it.appId !in disabled }
                        .map { it.appId }
                    enabled.addAll(beforeDisabledAfterEnabled)
                    beforeDisabledAfterEnabled.forEach {
                        state.persister.value.putValue(it, true, true)
                    }
                }

                // RewardState.isEligible is consulted only for apps that have no stored status,
                // and Play campaigns bypass the status checks entirely.
                val candidates = tasks.filter { it.appId !in disabled && (it.appId in enabled || RewardState.isEligible(it) )} + play

                val reward = store.rewardTracker.value
                val overridesById = overrides?.associateBy { it.campaignId }

                candidates.map { original ->
                    val campaign = original.copy()

                    val configsByEventName = campaign.taskConfigs.associateBy { it.eventName }
                    val campaignBatch = overridesById?.get(campaign.campaignId)
                    // With no overrides every candidate is processed; otherwise only campaigns
                    // that have their own override entry.
                    if(overridesById == null || campaignBatch != null ) {

                        val eventProgresses = campaignBatch?.eventProgress?.associateBy { it.eventName }

                        // There is a active event progress to fix

                        val campaignEventNameSetPendingFix = eventProgresses?.filter {
                            // An event is pending while its reported count is below the configured
                            // duration, for example count 3 with duration 5, so it is not yet
                            // marked complete; events whose config has no duration are never
                            // pending.
                            val config = configsByEventName[it.value.eventName]
                            val duration = config?.duration
                            duration != null && it.value.count < duration
                        }?.keys ?: emptySet()

                        // Null when there is no override entry; in that case only the stored names
                        // can mark events complete.
                        val eventNamesToFix = campaignBatch?.eventNames?.filter {
                            it in configsByEventName.keys && it !in campaignEventNameSetPendingFix
                        }

                        val progressByEventName = eventProgresses?.filterKeys { it in configsByEventName.keys }

                        val multiplier = rewardMultiplier.multiplierFor(original)
                        val persister = reward.persister.value
                        // A read failure is logged and treated the same as having no stored names.
                        val storedEventNames = try {
                            (persister.getPreferences().all[campaign.campaignId.toString()] as? String)?.split(",")
                        } catch(ex: Exception) {
                            Logger.log(ex.message.toString())
                            null
                        }

                        // If there is neither override data nor stored state, the copy is returned
                        // unchanged.
                        if (eventNamesToFix != null || storedEventNames != null) {
                            val storedEventNames = storedEventNames ?: emptyList()
                            // Only names not already stored count as newly completed, so repeated
                            // syncs do not complete an event twice.
                            val completedEvents = eventNamesToFix?.filter { it !in storedEventNames }
                                ?: emptyList()

                            val finalCompletedEventNames = (storedEventNames + completedEvents)

                            campaign.taskConfigs.forEach { config ->
                                if(config.eventName in finalCompletedEventNames) {
                                    config.completed = true
                                }
                                // The multiplier is recorded only at first completion and never
                                // overwrites an existing value.
                                if(config.eventName in completedEvents && config.multiplierValue == null) {
                                    config.multiplierValue = multiplier
                                }

                                val eventProgress = progressByEventName?.get(config.eventName)
                                config.duration?.let { duration ->
                                    val localLastCount: Long = config.lastCount ?: 0.toLong()
                                    // Progress grows by the count since the last sync: lastCount
                                    // 2, reported count 5, duration 10, baseMultiplier 1,
                                    // multiplier 2 gives 3 / 10 * 1 * 2 = 0.6 added. With no
                                    // reported count the difference is 0, and only
                                    // previousProgress is refreshed.
                                    val newLastCount: Long = eventProgress?.count ?: localLastCount
                                    val diffCount = newLastCount - localLastCount
                                    val newProgressPercentage =  diffCount.toFloat() / duration

                                    val newProgress = config.baseMultiplier * newProgressPercentage * multiplier

                                    val previousProgress = config.progress  ?: 0f
                                    config.lastCount = newLastCount
                                    config.previousProgress = previousProgress
                                    config.progress = previousProgress+ newProgress
                                }
                            }

                            // Holds the configs completed in this pass plus any whose isComplete()
                            // is true; the merged name list is then persisted with empty entries
                            // dropped.
                            campaign.taskConfig = TaskConfig(campaign.campaignId, campaign.appId, campaign.taskConfigs.filter {
                                it.eventName in completedEvents || it.isComplete()
                            })

                            //persist

                            persister.putValue(
                                campaign.campaignId.toString(),
                                finalCompletedEventNames.filter { it.isNotEmpty() }.joinToString(separator = ",") { it },
                                true
                            )
                        }
                    }
                    // A campaign with an override list but no entry for its id comes back as an
                    // unmodified copy.
                    campaign
                }
            }


            // Process special task campaigns
            val specialTaskJob = async(IoDispatcher.dispatcher()) {
                // Draws from all campaigns, whatever their type or app status.
                val specialTaskCampaigns = campaigns.filter { it.specialTaskConfigs.isNotEmpty() }
                if (specialTaskCampaigns.isEmpty()) {
                    return@async emptyList()
                }
                val reward = store.rewardStore.value
                // Without overrides nothing new is completed, but stored completions are still
                // reapplied.
                val overridesById = overrides?.associateBy { it.campaignId } ?: emptyMap()
                specialTaskCampaigns.map { campaign ->
                    val campaign = campaign.copy()
                    val eventNames = campaign.specialTaskConfigs.map { it.eventName }.toSet()

                    val newEventsToBeCompleted = overridesById[campaign.campaignId]?.eventNames?.filter { it in eventNames } ?: emptyList()
                    // Special tasks always use the default multiplier, not the per-campaign one.
                    val multiplier = rewardMultiplier.defaultValue.value.toFloat()

                    val persister = reward.persister.value

                    // A read failure is logged and treated as having no stored names.
                    val storedEventNames = try {
                        persister.getPreferences().all[campaign.campaignId.toString()] as? String
                    } catch(ex: Exception) {
                        Logger.log(ex.message.toString())
                        null
                    }?.split(",") ?: emptyList()


                    val newlyCompleted = newEventsToBeCompleted.filter{ it !in storedEventNames}
                    val completedEvents = (storedEventNames + newlyCompleted)

                    // completed is assigned rather than only set, so a config whose name is
                    // neither stored nor newly reported is reset to false.
                    campaign.specialTaskConfigs.forEach { config ->
                        config.completed = config.eventName in completedEvents
                        if(config.eventName in newlyCompleted && config.multiplierValue == null) {
                            config.multiplierValue = multiplier
                        }
                    }
                    // Unlike the task job, this holds only configs completed in this pass.
                    campaign.specialTaskConfig = SpecialTaskConfig(campaign.campaignId, campaign.appId, campaign.specialTaskConfigs.filter {
                        it.eventName in newlyCompleted
                    })

                    // Written on every sync, even when the list is unchanged.
                    persister.putValue(
                        campaign.campaignId.toString(),
                        completedEvents.filter { it.isNotEmpty() }.joinToString(separator = ",") { it },
                        true
                    )
                    campaign

                }
            }

            // Both jobs were started before either await, so they run concurrently; a failure in
            // one cancels the scope and is rethrown from sync.
            val taskResults = taskJob.await()
            val specialTaskResults = specialTaskJob.await()

            val settings = store.settings.value

            // For duplicate campaign ids, associateBy keeps the last result.
            val taskMap = taskResults.associateBy { it.campaignId }
            val specialTaskMap = specialTaskResults.associateBy { it.campaignId }
            campaigns.map { campaign ->
                val taskCampaign = taskMap[campaign.campaignId]
                // Campaigns the task job skipped or filtered out, such as those of disabled apps,
                // get a null taskConfig here.
                campaign.taskConfig = taskCampaign?.taskConfig
                campaign.taskConfigs = taskCampaign?.taskConfigs ?: campaign.taskConfigs

                val specialTaskCampaign = specialTaskMap[campaign.campaignId]
                campaign.specialTaskConfig = specialTaskCampaign?.specialTaskConfig
                campaign.specialTaskConfigs = specialTaskCampaign?.specialTaskConfigs ?: campaign.specialTaskConfigs
                campaign
            }


        }
    }
}
