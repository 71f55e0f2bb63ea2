package app.files;

import java.io.File;

import q4.m_2;

/**
 * Utilities used on file names.
 */
abstract class FileNames extends FileBase {

    /**
     * Derives a string from the file name using the dot character.
     *
     * @param file file whose name is used
     */
    public static String removeDots(File file) {
        m_2.e(file, "<this>");
        String name = file.getName();
        m_2.d(name, "getName(...)");
        // (char) 0x002E is '.', the character handed to x4.f_2.T along with an empty string.
        return x4.f_2.T(name, (char) 0x002E, "");
    }
}
