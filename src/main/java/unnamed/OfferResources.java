/*
 * Collects the color resource ids for offer categories as public static int constants, so Java and
 * Kotlin code can refer to them without going through R. Each value is only an id, not a color. It
 * still has to be resolved through a Context or Compose resources before it can tint or color
 * anything.
 */
package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Offer category colors: offerIcon* tint the offer icon, offerTitle* color the offer title,
 * sectionHeader* and sectionHeaderTitle* color a category section header and its title.
 */
public abstract class OfferResources {
  /**
   * Not every category has a constant in every group. ExtraTask has only an icon color, and
   * PlayTime has icon and title colors but no section header. DownloadAndPlay has title and
   * section colors but no icon color, so any lookup by category has to handle a group without an
   * entry for it.
   */
  public static final int offerIconBasicCategory = R.color.offer_icon_basic_category;
  public static final int offerIconCompleteOffersCategory = R.color.offer_icon_complete_offers_category;
  public static final int offerIconDefaultOfferCategory = R.color.offer_icon_default_offer_category;
  public static final int offerIconExtraTaskCategory = R.color.offer_icon_extra_task_category;
  public static final int offerIconPlayTimeOfferCategory = R.color.offer_icon_play_time_offer_category;
  public static final int offerIconSurveyCategory = R.color.offer_icon_survey_category;
  public static final int offerIconVideoCategory = R.color.offer_icon_video_category;
  public static final int offerTitleBasicCategory = R.color.offer_title_basic_category;
  public static final int offerTitleCompleteOffersCategory = R.color.offer_title_complete_offers_category;
  public static final int offerTitleDefaultOfferCategory = R.color.offer_title_default_offer_category;
  public static final int offerTitleDownloadAndPlayCategory = R.color.offer_title_download_and_play_category;
  public static final int offerTitlePlayTimeOfferCategory = R.color.offer_title_play_time_offer_category;
  public static final int offerTitleSurveyCategory = R.color.offer_title_survey_category;
  public static final int offerTitleVideoCategory = R.color.offer_title_video_category;
  /**
   * Section header colors come in pairs. Each category here has a background constant and a
   * matching sectionHeaderTitle constant for its text.
   */
  public static final int sectionHeaderBasicCategory = R.color.section_header_basic_category;
  public static final int sectionHeaderCompleteOffersCategory = R.color.section_header_complete_offers_category;
  public static final int sectionHeaderDefaultOfferCategory = R.color.section_header_default_offer_category;
  public static final int sectionHeaderDownloadAndPlayCategory = R.color.section_header_download_and_play_category;
  public static final int sectionHeaderSurveyCategory = R.color.section_header_survey_category;
  public static final int sectionHeaderTitleBasicCategory = R.color.section_header_title_basic_category;
  public static final int sectionHeaderTitleCompleteOffersCategory = R.color.section_header_title_complete_offers_category;
  public static final int sectionHeaderTitleDefaultOfferCategory = R.color.section_header_title_default_offer_category;
  public static final int sectionHeaderTitleDownloadAndPlayCategory = R.color.section_header_title_download_and_play_category;
  public static final int sectionHeaderTitleSurveyCategory = R.color.section_header_title_survey_category;
  public static final int sectionHeaderTitleVideoCategory = R.color.section_header_title_video_category;
  public static final int sectionHeaderVideoCategory = R.color.section_header_video_category;
}
