/*
 * Turns the lines of an OBJ file into two parallel float arrays, nine position floats and nine
 * normal floats a triangle, and wraps them in a Scene. loadFile reads every line first and then
 * walks them once. v and vn lines append to lookup lists, while each f line resolves its corners
 * against those lists as they stand at that line and emits its fan triangles at once. Corners
 * without a normal take the face normal from faceNormal, add flattens each chosen vector into the
 * output lists, and toArray unboxes them at the end.
 */
package mesh.loaders;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import scene.Scene;

/**
 * Reads a Wavefront OBJ file: its v, vn and f lines. Faces with more than three vertices are
 * split into a fan of triangles; every other line is skipped.
 */
public class ObjLoader {

    /**
     * A path that cannot be read, or a file with no faces, throws UncheckedIOException, whose
     * message names the path.
     */
    public Scene loadFile(String path) {
        List<String> lines;
        try {
            // ISO-8859-1 maps every byte to a character, so bytes that are not valid text in
            // another charset do not make the read fail.
            lines = Files.readAllLines(Paths.get(path), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the model " + path, e);
        }
        List<float[]> v = new ArrayList<>(), vn = new ArrayList<>();
        List<Float> positions = new ArrayList<>(), normals = new ArrayList<>();
        for (String line : lines) {
            // A blank line becomes the single token "", which falls to the default case; trim
            // drops leading spaces, so indented lines keep their keyword in tokens[0].
            String[] tokens = line.trim().split("\\s+");
            switch (tokens[0]) {
                case "v":
                    v.add(floats(tokens, 3));
                    break;
                case "vn":
                    vn.add(floats(tokens, 3));
                    break;
                case "f":
                    // Each corner is v, v/t, v//n or v/t/n, with 1-based indices; a negative index
                    // counts back from the end of what was read so far. The texture index t is not
                    // used.
                    int[][] corners = new int[tokens.length - 1][];
                    // corners[k] holds the 0-based position index and the normal index, which is
                    // -1 when the corner gives no normal.
                    for (int i = 1; i < tokens.length; i++) {
                        String[] parts = tokens[i].split("/");
                        corners[i - 1] = new int[]{
                            index(parts, 0, v.size()), index(parts, 2, vn.size())};
                    }
                    // The fan turns around the first corner: corners 1 2 3 4 give triangles (1, 2,
                    // 3) and (1, 3, 4), and a face of fewer than three corners gives none.
                    for (int i = 1; i + 1 < corners.length; i++) {
                        int[][] triangle = {corners[0], corners[i], corners[i + 1]};
                        float[] faceNormal = faceNormal(v.get(triangle[0][0]), v.get(triangle[1][0]), v.get(triangle[2][0]));
                        for (int[] corner : triangle) {
                            add(positions, v.get(corner[0]));
                            // A corner without a normal gets the normal of its face.
                            add(normals, corner[1] < 0 ? faceNormal : vn.get(corner[1]));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if (positions.isEmpty()) {
            throw new UncheckedIOException("No faces in the model " + path, new EOFException());
        }
        return new Scene(toArray(positions), toArray(normals));
    }

    /**
     * Parses tokens 1 to n, so extra tokens are ignored, fewer than n throw
     * ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException unwrapped.
     */
    private static float[] floats(String[] tokens, int n) {
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = Float.parseFloat(tokens[i + 1]);
        }
        return values;
    }

    /**
     * The 0-based index in part i of a corner, or -1 where that part is missing or empty.
     */
    private static int index(String[] parts, int i, int count) {
        if (i >= parts.length || parts[i].isEmpty()) {
            return -1;
        }
        // With 5 vertices read, "3" gives 2 and "-1" gives 4, the last one read so far.
        int index = Integer.parseInt(parts[i]);
        return index < 0 ? count + index : index - 1;
    }

    /**
     * Unit normal of (b - a) x (c - a), facing the viewer when the corners run counterclockwise: a
     * (0,0,0), b (1,0,0), c (0,1,0) give (0,0,1). A degenerate triangle keeps the zero vector,
     * because the loop stops dividing when length is 0.
     */
    private static float[] faceNormal(float[] a, float[] b, float[] c) {
        float ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
        float wx = c[0] - a[0], wy = c[1] - a[1], wz = c[2] - a[2];
        float[] n = {uy * wz - uz * wy, uz * wx - ux * wz, ux * wy - uy * wx};
        float length = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        for (int i = 0; i < 3 && length > 0; i++) {
            n[i] /= length;
        }
        return n;
    }

    private static void add(List<Float> list, float[] values) {
        for (float value : values) {
            list.add(value);
        }
    }

    /**
     * Unboxes each Float in order, so index i of the list becomes index i of the array.
     */
    private static float[] toArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
