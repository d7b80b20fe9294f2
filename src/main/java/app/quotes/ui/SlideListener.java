package app.quotes.ui;

/**
 * The screen that hosts the quote slides (MainActivity); the slide holders open quotes from it.
 */
public interface SlideListener {
}
