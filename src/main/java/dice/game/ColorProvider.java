/*
 * Maps a color id to the int color value that callers use.
 */
package dice.game;

public interface ColorProvider {
    int colorAt(int id);
}
