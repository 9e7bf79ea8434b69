package unnamed;

import android.widget.ImageView;

/**
 * The pictures of the invite screen's steps and tutorial.
 */
public final class InviteIcons {

    private InviteIcons() {
    }

    public static void setIcons(ImageView inviteImage, ImageView friendImage, ImageView giftImage, ImageView tutorialImage) {
        inviteImage.setImageResource(DrawableRes.ic_refer_invite);
        friendImage.setImageResource(DrawableRes.ic_refer_friend);
        giftImage.setImageResource(DrawableRes.ic_refer_gift);
        tutorialImage.setImageResource(DrawableRes.invite_tutorial);
    }
}
