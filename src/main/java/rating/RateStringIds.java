/*
 * Holds the string resource ids that the rate prompt's dialogs use for their messages and button
 * labels, as static fields read by that code.
 */
package rating;

import net.dorbetix.dicing.R;

/**
 * String resource ids of the rate prompt's dialogs.
 */
public abstract class RateStringIds {
    public static int ratePromptMessage = R.string.rate_prompt_message;
    public static int positiveLabel = R.string.rate_positive;
    public static int negativeLabel = R.string.rate_negative;
    public static int feedbackPromptMessage = R.string.rate_feedback_message;
    public static int declineLabel = R.string.rate_decline;
    public static int thanksMessage = R.string.rate_thanks;
}
