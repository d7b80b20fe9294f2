/*
 * Runs the launch screen entirely from onCreate. It draws the layout edge to edge behind a
 * transparent status bar and starts ad setup. It shows one random quote with a random color pair
 * and font, then updates the stored launch count and version name. Finally it schedules a
 * NavigateTask to run after delayMillis. Only AdsInitTask leaves the main thread, on its own
 * single-thread executor. Most steps sit in their own try block that logs and carries on, so
 * failed ad setup or styling still leaves the quote shown and navigation scheduled.
 */
package com.galnonia.torvevio.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import base.AdsInitTask;
import base.BaseActivity;

import navigation.NavigateTask;

import app.quotes.AppState;
import app.quotes.Prefs;
import app.quotes.Utils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Wait before navigating, in milliseconds: 4000 keeps the quote on screen for four seconds
     * after onCreate posts the task.
     */
    public final long delayMillis = 4000L;
    /**
     * Filled from the layout in onCreate: quoteView receives the quote text, color and font, and
     * backgroundView receives the paired background color.
     */
    public TextView quoteView = null;
    public AppCompatImageView backgroundView = null;
    /**
     * Prefs instance fetched once in onCreate and reused for the ads flag, the launch counter and
     * the version name.
     */
    public Prefs preferences = null;
    /**
     * Starts true and turns false only when ad initialisation throws past its inner catch.
     */
    public boolean isReady = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout-fullscreen plus layout-stable lets the content sit under the status bar, so the
        // background view can cover the whole screen.
        findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        Window window = this.getWindow();
        // An alpha of 00 makes the status bar fully transparent, so the background color shows
        // through it.
        window.setStatusBarColor(Color.parseColor("#00FFFFFF"));
        setContentView(2131558443);
        quoteView = findViewById(2131362640);
        backgroundView = findViewById(2131362639);
        preferences = Prefs.getInstance(getApplicationContext());
        // Copied into the global AppState before any ad work starts, so the initAds check below
        // reads the stored value.
        AppState.canRequestAds = preferences.getBoolean("KEY_CAN_REQUEST_ADS");
        // The outer try guards initAds; the inner try keeps a failure in starting the executor
        // from skipping it.
        try {
            try {
                Context context = getApplicationContext();
                // AdsInitTask runs on its own single thread so the splash is not blocked. Its own
                // catch means a failure here does not stop initAds below. Shutdown ends the thread
                // once the task is done.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new AdsInitTask(context, 4));
                executor.shutdown();
            } catch (Exception e) {
                Utils.logException(e);
            }
            // initAds runs only when the stored flag allows ad requests; if it throws, the outer
            // catch logs it and clears isReady.
            if (AppState.canRequestAds)
                AppState.initAds(getApplicationContext());

        } catch (Exception e) {
            Utils.logException(e);
            isReady = false;
        }

        // Pool of splash quotes; the index drawn below is bounded by quoteArr.length, so entries
        // can be added or removed with no other change.
        String[] quoteArr = {
          "Life is short. Stop worrying.",
          "Focus on what you can control",
          "Life is short. Let go of past pain.",
          "Happiness depends upon ourselves.",
          "Life without love is like a tree without blossoms or fruit.",
          "The road to success is always under construction.",
          "Don’t wait. The time will never be just right.",
          "Every moment is a fresh beginning.",
          "Aspire to inspire before we expire.",
          "There is no substitute for hard work",
          "Never regret anything that made you smile.",
          "Everything has beauty, but not everyone sees it.",
          "It always seems impossible until it’s done.",
          "Simplicity is the ultimate sophistication.",
          "Wherever you go, go with all your heart.",
          "Worry less, smile more.",
          "Mistakes are proof that you are trying.",
          "Difficult roads often lead to beautiful destinations.",
          "Great things never came from comfort zones.",
          "Dreams don’t work unless you do.",
          "Be happy for this moment. This moment is your life.",
          "Life is short and you’ve got to get the most out of it.",
          "Life is short, and it is up to you to make it sweet.",
          "Life is full of happiness and tears; be strong and have faith.",
          "The simplest things can bring the most happiness.",
          "Focus on what matters most",
          "You only have this one life.",
          "Life is too short to be anything but happy",
          "Try to be a rainbow in someone’s cloud.",
          "Be the reason someone smiles today.",
          "Do things that make you happy.",
          "Life is short. Have fun.",
          "The purpose of our lives is to be happy.",
          "You only live once, but if you do it right, once is enough.",
          "The unexamined life is not worth living.",
          "Turn your wounds into wisdom.",
          "Live for each second without hesitation.",
          "Live for each second without hesitation.",
          "Keep smiling, because life is a beautiful thing and there’s so much to smile about.",
          "Keep calm and carry on.",
          "Life is a flower of which love is the honey.",
          "Keep smiling, because life is a beautiful thing and there’s so much to smile about.",
          "Life is short, and it is here to be lived.",
          "The best way to predict your future is to create it.",
          "Nothing is more honorable than a grateful heart.",
          "There are no regrets in life, just lessons.",
          "Make each day your masterpiece.",
          "Life becomes more peaceful when you eliminate toxic people and toxic habits.",
          "Discipline is the bridge between goals and accomplishment.",
          "It's not what happens to you, but how you react to it that matters.",
          "If you do your best, you won't have any time to worry about failure.",
          "Life is 10% what happens to you and 90% how you react to it.",
          "When the wrong people leave your life, the right things start happening.",
          "There is no greater wealth in this world than the peace of mind.",
          "The people in your life should be a source of reducing stressm not causing more of it.",
          "A Clear rejection is always better than a fake promise.",
          "The world is beautiful outside when there is stability inside.",
          "Opportunities are like sunrises. If you wait too long, you miss them.",
          "When you feel like stopping, think about why you started.",
          "Stop worrying about what you have to lose and start focusing on what you have to gain.",
          "Some people dream of success, while other people get up every morning and make it happen.",
          "Don't tell people your plans. Show them your results.",
          "Show love to the people who have always been there for you.",
          "Always be a first rate version of yourself and not a second rate version of someone else.",
          "What is not started today is never finished tomorrow.",
          "Build your own dreams, or someone else will hire you to build theirs.",
          "Make it happen now, not tomorrow. Tomorrow is a loser's excuse.",
          "Work hard in silence, let your success be your noise.",
          "Life begins where fear ends.",
          "There is nothing permanent except change.",
          "Jealousy is just love and hate at the same time.",
          "It's pretty scary to know how quickly time flies.",
          "If you do not change direction, you may end up where you are heading. ",
          "Be so busy Improving your self that you have no time to criticize others.",
          "Enjoy the little things, for one day you may look back and realize they were the big things.",
          "If it is important to you, you will find a way. If not, you’ll find an excuse.",
          "Be brave. Take risks. Nothing can substitute experience.",
          "Life’s too short to care about what other people think. Besides, they should accept us for who we are.",
          "Don't trust people whose feelings change with time... Trust people whose feelings remain the same, even when the time changes.",
          "Yesterday is gone. Tomorrow has not yet come. We have only today. Let us begin.",
          "Self-belief and hard work will always earn you success.",
          "Someone’s opinion of you does not have to become your reality.",
          "One small positive thought in the morning can change your whole day.",
          "The art of communication is the language of leadership.",
          "Just keep getting better. Little by little. Day by day.",
          "Success is how high you bounce when you hit bottom.",
          "Lighten up, just enjoy life, smile more, laugh more, and don't get so worked up about things.",
          "A dream becomes a goal when action is taken toward its achievement.",
          "Never regret a day in your life: good days give happiness, bad days give experience, worst days give lesson, and best day give memories.",
          "Believe in yourself. Stay in your own lane. There’s only one you.",
          "Each day comes bearing its gifts. Untie the ribbon.",
          "Kindness is one thing you can’t give away. It always comes back.",
          "Try to be a rainbow in someone else’s cloud.",
          "You can’t turn back the clock. But you can wind it up again.",
          "Time you enjoy wasting was not wasted.",
          "The only place where success comes before work is in the dictionary.",
          "Strive not to be a success, but rather to be of value.",
          "It's hard to beat a person who never gives up.",
          "Start where you are. Use what you have. Do what you can.",
          "The harder the conflict, the more glorious the triumph.",
          "Earn Nicely, spend wisely and you will live happily.",
          "Ever day you spend at work is a foundation for your future.",
          "It does not matter how slowly you go as long as you do not stop.",
          "Opportunities don’t happen, you create them.",
          "You can't build a reputation on what you're going to do.",
          "If opportunity doesn’t knock, build a door.",
          "You are never too small to make a difference.",
          "Change course, but don’t give up.",
          "I have not failed. I've just found 10,000 ways that won't work.",
          "Failure is not the opposite of success, it’s part of success",
          "There is no failure except in no longer trying.",
          "The master has failed more times than the beginner has even tried.",
          "Nothing is impossible, the word itself says, I’m possible!",
          "Impossible is just an opinion.",
          "Every master was once a disaster.",
          "When it comes to your dreams, every risk is worth it.",
          "Only those who dare to fail greatly can ever achieve greatly.",
          "Pain is temporary. Quitting lasts forever.",
          "Be strong. Stay positive. Make them wonder how you're still smiling.",
          "The world is going to judge you, no matter what you do. So live your life the way you want to.",
          "Live every moment laugh every day love beyond words...",
          "Be in love with your life. Enjoy every minute.",
          "Happiness is a choice.",
          "Hard times will always reveal true friends.",
          "Every life is a gift, you better appreciate it.",
          "Life's too short to worry about what other people think.",
          "Making one person smile can change the world. Maybe not the whole world, but their world.",
          "Be strong now. Things will get better.",
          "You'll never live a happy life if you always care about what others think about you.",
          "Actions always speak louder than words.",
          "The little things mean the most.",
          "Don't forget to love yourself!",
          "Stop over thinking, stop worrying, stop complaining. Life is too short for all that.",
          "To live a creative life, we must lose our fear of being wrong.",
          "Believe in yourself. Stay in your own lane. There’s only one you.",
          "Great things happen when you distance yourself from all the negative people.",
          "The most sincere compliment we can pay is attention.",
          "A problem is a chance for you to do your best.",
          "Every exit is an entry somewhere else.",
          "People are naturally more happy when they're kept busy.",
          "The world is extremely interesting to a joyful soul.",
          "No day in which you learn something is a complete loss.",
          "Speak your mind, even if your voice shakes.",
          "Beauty is how you feel inside, and it reflects in your eyes. It is not something physical.",
          "Luck is what happens when preparation meets opportunity.",
          "Be yourself. No one can ever tell you that you’re doing it wrong.",
          "Too many people are trying to find the right person instead of being the right person.",
          "Without darkness, there are no dreams.",
          "A dead end is just a good place to turn around.",
          "Even a small star shines in the darkness.",
          "Anything’s possible if you’ve got enough nerve.",
          "Be thankful for what you have—you’ll end up having more.",
          "Not everyone is meant to be in your future. Some people are just passing through to teach you lessons in life.",
          "Two things define you: Your patience when you have nothing, and your attitude when you have everything.",
          "Be nice to everyone. Be friends with a few. Trust one person: yourself.",
          "Learning from your mistakes is wise, but learning from the mistakes of others is quicker and easier.",
          "After all these years, one thing I've learnt about the universe that it will always hold my hand.",
          "It’s only after you’ve stepped outside your comfort zone that you begin to change, grow, and transform."
        };

        // Quote, color and font choice share one try, so a failure stops the styling steps after
        // it but not the counters further down.
        try {
            // One Random serves all three draws: quote index, color pair index and font index.
            Random rand = new Random();
            // nextInt(length) yields 0..length-1, so every quote can be chosen and the index never
            // leaves the array.
            int randomQuote = rand.nextInt(quoteArr.length);
            // Shared color table from AppState; it must hold at least 13 entries, because index 12
            // can be drawn below.
            String[] colorPairs = AppState.colorPairs;
            // Only the first 13 color pairs are picked from
            int randomColorPair = rand.nextInt(13);

            // File names in the assets fonts folder; the path below becomes "fonts/" plus one
            // name, e.g. fonts/comfortaa.ttf for index 1.
            String[] fonts = {"bebas.otf",
                    "comfortaa.ttf",
                    "dephion.otf",
                    "limerock.ttf",};
            // Draws 0..3 for these four fonts.
            int randomFont = rand.nextInt(fonts.length);

            String colorPair = colorPairs[randomColorPair];
            // Each pair is "background@text"
            String[] colorPairArr = colorPair.split("@");
            // Wraps the text in curly opening and closing double quotation marks before it is
            // shown.
            String quote = "\u201c" + quoteArr[randomQuote] + "\u201d";
            // The text is set before any color parsing, so a bad color entry still leaves the
            // quote visible.
            quoteView.setText(quote);

            if (colorPairArr != null && colorPairArr.length > 0) {
                // Color.parseColor needs a leading #, so one is added when the part has none:
                // FFFFFF becomes #FFFFFF, while #FFFFFF is used unchanged.
                quoteView.setTextColor(Color.parseColor(colorPairArr[1].contains("#") ? colorPairArr[1] : "#".concat(colorPairArr[1])));
                // The same # handling for the background half of the pair, applied to the
                // full-screen image view.
                backgroundView.setBackgroundColor(Color.parseColor(colorPairArr[0].contains("#") ? colorPairArr[0] : "#".concat(colorPairArr[0])));
            }

            // createFromAsset throws when the file is missing; the catch then skips only the
            // typeface, keeping the text and colors already set.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fonts[randomFont]);
            if (typeface != null) {
                quoteView.setTypeface(typeface);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }

        // The counter defaults to 0 when unset, so the first launch stores 1, and every later
        // splash start adds one.
        int totalLaunchCount = preferences.getInt("KEY_APP_LAUNCH_COUNT", 0);
        totalLaunchCount = totalLaunchCount + 1;
        preferences.putInt("KEY_APP_LAUNCH_COUNT", totalLaunchCount);

        try {
            // Defaults to 1.0 when nothing is stored, so a first run always writes the current
            // version.
            String versionName = preferences.getString("VERSION_NAME", "1.0");
            String currentVersion = "3.4";
            // Writes only on a change: a stored 1.0 is replaced by 3.4, while a stored 3.4 is left
            // untouched.
            if (!versionName.equals(currentVersion))
                preferences.putString("VERSION_NAME", currentVersion);
        } catch (Exception e) {
            Utils.logException(e);
        }

        getPackageName();
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // NavigateTask runs on the UI thread once delayMillis has passed, whatever happened in the
        // steps above.
        new Handler().postDelayed(new NavigateTask(18, SplashScreenActivity.this), delayMillis);
    }
}
