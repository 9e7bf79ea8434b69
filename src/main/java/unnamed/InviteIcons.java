/*
 * Sets four fixed drawables on the image views passed in. The private constructor leaves only the
 * static call, and every view must be non-null, or setImageResource throws.
 */
package unnamed;

import android.widget.ImageView;
import com.melrolor.rewardscore.R;

/**
 * The pictures of the invite screen's steps and tutorial.
 */
public final class InviteIcons {

    private InviteIcons() {
    }

    public static void setIcons(ImageView inviteImage, ImageView friendImage, ImageView giftImage, ImageView tutorialImage) {
        inviteImage.setImageResource(R.drawable.ic_refer_invite);
        friendImage.setImageResource(R.drawable.ic_refer_friend);
        giftImage.setImageResource(R.drawable.ic_refer_gift);
        tutorialImage.setImageResource(R.drawable.invite_tutorial);
    }
}
