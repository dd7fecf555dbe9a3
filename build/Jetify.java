// Rewrites the pre-AndroidX support-library names in ARouter's class files to their AndroidX
// names, as an Android build's jetifier would. Run with `java Jetify.java`:
//   java Jetify.java DIR             every .class file under DIR, in place
//   java Jetify.java IN.jar OUT.jar  a jar; the services entry loses the Autowired processor
// Only the constant pool's UTF8 entries change; nothing else in a class file points at byte
// offsets inside the pool, so entries may change length.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Jetify {
    static final String[][] MAP = {
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };
    static final Map<String, String> NAMES = new HashMap<>();
    static final Pattern PATTERN;
    static {
        StringBuilder alternatives = new StringBuilder();
        for (String[] pair : MAP) {
            for (String sep : new String[]{"/", "."}) {
                String from = pair[0].replace("/", sep);
                NAMES.put(from, pair[1].replace("/", sep));
                if (alternatives.length() > 0) alternatives.append('|');
                alternatives.append(Pattern.quote(from));
            }
        }
        PATTERN = Pattern.compile(alternatives.toString());
    }

    static String rename(String s) {
        Matcher m = PATTERN.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(NAMES.get(m.group())));
        m.appendTail(out);
        return out.toString();
    }

    static byte[] rewriteClass(byte[] in) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(din.readInt());
        out.writeInt(din.readInt());
        int count = din.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> out.writeUTF(rename(din.readUTF()));
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(din.readInt());
                case 5, 6 -> { out.writeLong(din.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(din.readUnsignedShort());
                case 15 -> { out.writeByte(din.readUnsignedByte()); out.writeShort(din.readUnsignedShort()); }
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        din.transferTo(out);
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 1) {
            try (var paths = Files.walk(Path.of(args[0]))) {
                for (Path p : paths.filter(p -> p.toString().endsWith(".class")).toList()) {
                    Files.write(p, rewriteClass(Files.readAllBytes(p)));
                }
            }
            return;
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewriteClass(data);
                if (e.getName().equals("META-INF/services/javax.annotation.processing.Processor")) {
                    StringBuilder kept = new StringBuilder();
                    for (String line : new String(data).split("\n")) {
                        if (!line.contains("AutowiredProcessor")) kept.append(line).append('\n');
                    }
                    data = kept.toString().getBytes();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }
}
