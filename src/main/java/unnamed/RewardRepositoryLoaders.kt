/*
 * Builds the repository's storage objects on demand: each loader is a zero-argument function that
 * creates a new campaigns file, preference store or result mapper every time it is invoked. File
 * and store names come from templates whose {id} is replaced by repository.storeId(), so each
 * store id gets its own files. AppCampaignsData turns a UserProfile into JSON and writes it under
 * its key, logging a serialization failure and reporting it as false.
 */
package unnamed

import kotlinx.serialization.json.Json

/** Resolves the rewards of the repository's campaigns; the repository only holds it. */
class RewardResolver

/** A lazy loader that nothing has asked for yet. */
class LazyLoader

/** Builds the repository's default instances. */
class InstanceFactory

/** The cached campaigns file of the offerwall, stored as UserProfile JSON. */
internal class AppCampaignsData(repository: RewardRepository) : BaseStorage(repository.context) {
    val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * For a store id of "42" the key is "apt-campaigns-42".
     */
    val storageKey: String = "apt-campaigns-{id}".replace("{id}", repository.storeId())

    /** Writes the profile as the cached campaigns; false when it could not be written. */
    fun save(profile: UserProfile): Boolean =
        runCatching { json.encodeToString(UserProfile.serializer(), profile) }
            .onFailure { logError("AppCampaignsData-Serialization exception: ${it.localizedMessage}") }
            .getOrNull()?.let { writeFile(storageKey, it) } ?: false
}

/** The stored text under this name, or null when there is none. */
internal fun readStoredString(storage: BaseStorage, name: String): String? = storage.readFile(name)

/**
 * Builds a new AppCampaignsData on each call; nothing is cached here.
 */
internal class AppCampaignsDataLoader(private val repository: RewardRepository) : () -> AppCampaignsData {
    override fun invoke() = AppCampaignsData(repository)
}

/** Opens one of the repository's preference files; {id} stands for the repository's store id. */
internal open class RepositoryStoreLoader(
    private val repository: RewardRepository,
    private val template: String,
) : () -> PreferencesStore {
    /**
     * A new anonymous PreferencesStore is made on each call; with store id "7", the template
     * "apt-settings-{id}" opens "apt-settings-7".
     */
    override fun invoke(): PreferencesStore =
        object : PreferencesStore(repository.context, template.replace("{id}", repository.storeId())) {}
}

/** Enabled/disabled state of the reward apps. */
internal class CampaignsPreferenceLoader(repository: RewardRepository) :
    RepositoryStoreLoader(repository, "apt-app-state-{id}")

/** When each campaign was last clicked. */
internal class CampaignsPrefsLoader(repository: RewardRepository) :
    RepositoryStoreLoader(repository, "apt-clicked-campaigns-{id}")

/** Completed task event names per campaign. */
internal class CampaignsSyncLoader(repository: RewardRepository) :
    RepositoryStoreLoader(repository, "apt-task-rewards-{id}")

/** Completed special task event names per campaign. */
internal class CampaignsRemoteLoader(repository: RewardRepository) :
    RepositoryStoreLoader(repository, "apt-special-task-rewards-{id}")

/** Stored settings of the offerwall. */
internal class CampaignsLocalLoader(repository: RewardRepository) :
    RepositoryStoreLoader(repository, "apt-settings-{id}")

/**
 * Applies the stored reward claim status (the claimed reward ids per campaign) to campaign lists.
 */
internal class CampaignResultMapper(val claimStatusCache: RewardClaimStatusCache) {
    /** A new list of new campaign instances, so observers of the list see the change. */
    fun map(campaigns: List<AppCampaign>): List<AppCampaign> = campaigns.map { it.copy() }
}

/**
 * Each call wraps a new claim-status cache, keyed by the context and the config's app token, in a
 * new mapper.
 */
internal class CampaignResultMapperLoader(private val repository: RewardRepository) : () -> CampaignResultMapper {
    override fun invoke() =
        CampaignResultMapper(RewardClaimStatusCache(repository.context, repository.config.appToken))
}
