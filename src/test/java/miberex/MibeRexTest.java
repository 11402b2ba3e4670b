/*
 * Runs MibeRex's main in a separate JVM and checks only ASCII fragments of its merged output. The
 * tests cover listing the working directory's contents and reporting a missing directory. They
 * also cover creating H:/TMP/Test, resolved against the working directory, and then summing the
 * sizes of its files.
 */
package miberex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MibeRexTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Spusti main jako uzivatel, v adresari dir; kontroluji se jen ASCII casti vystupu (nezavisle na locale).
    private String spust(File dir, String... volby) throws Exception {
        // The classpath is the location MibeRex was loaded from, so the child JVM runs the same
        // compiled classes.
        File tridy = new File(MibeRex.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> prikaz = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", tridy.getPath()));
        prikaz.addAll(List.of(volby));
        prikaz.add("miberex.MibeRex");
        // Merging stderr into stdout puts error messages into the checked output, and reading to
        // end of stream before waitFor keeps the child from stalling on a full pipe.
        Process p = new ProcessBuilder(prikaz).directory(dir).redirectErrorStream(true).start();
        String vystup = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code must be 0 even when main reports an error, and the output serves as the
        // failure message.
        assertEquals(vystup, 0, p.waitFor());
        return vystup;
    }

    @Test
    public void ukol1VypiseExistujiciAdresarAObsah() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "a.txt").createNewFile();
        new File(dir, "podadresar").mkdir();
        String vystup = spust(dir);
        assertTrue(vystup, vystup.contains(" " + dir.getCanonicalPath() + " existuje\n"));
        assertTrue(vystup, vystup.contains("\na.txt\n"));
        assertTrue(vystup, vystup.contains("\npodadresar\n"));
    }

    @Test
    public void ukol1NeexistujiciAdresarNicNevypise() throws Exception {
        File chybi = new File(tmp.getRoot(), "chybi");
        // Overriding user.dir makes main see a missing directory while the process itself runs in
        // the temporary root.
        String vystup = spust(tmp.getRoot(), "-Duser.dir=" + chybi);
        assertTrue(vystup, vystup.contains(" " + chybi + " neexistuje\n\n\n"));
    }

    @Test
    public void ukol2BezNadrazenehoAdresareHlasiChybu() throws Exception {
        String vystup = spust(tmp.getRoot());
        assertTrue(vystup, vystup.contains(" H:/TMP/Test neexistuje\nChyba! "));
        // Without the H:/TMP parent nothing may be created, not even the relative H: directory.
        assertFalse(new File(tmp.getRoot(), "H:").exists());
    }

    @Test
    public void ukol2VytvoriAdresarAPakVypiseVelikost() throws Exception {
        File test = new File(tmp.getRoot(), "H:/TMP/Test");
        test.getParentFile().mkdirs();
        String vystup = spust(tmp.getRoot());
        assertTrue(vystup, vystup.contains(" H:/TMP/Test vytvo"));
        assertTrue(test.isDirectory());
        Files.write(new File(test, "a").toPath(), new byte[5]);
        new File(test, "sub").mkdir();
        Files.write(new File(test, "sub/b").toPath(), new byte[7]);
        vystup = spust(tmp.getRoot());
        // Expected size is 5 + 7 = 12, so the file inside sub must be counted too.
        assertTrue(vystup, vystup.contains(" H:/TMP/Test existuje\n12\n"));
    }
}
