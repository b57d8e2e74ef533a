/*
 * Checks ObjLoader against small OBJ files written to a temporary directory. One file exercises
 * quads, negative and texture indices, missing normals and statements the loader must step over.
 * Two more inputs must fail with the path named in the message. Positions and normals are read as
 * flat arrays of nine floats per triangle.
 */
package mesh.loaders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import scene.Scene;

class ObjLoaderTest {

    @Test
    void loadsTrianglesNormalsAndBounds(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("square.obj");
        // Statements other than v, vn and f, a one-coordinate vt and a blank line are included, so
        // the test passes only if the loader steps over them.
        Files.writeString(file, String.join("\n",
                "# a square in the z = 0 plane", "mtllib square.mtl", "o square", "g front", "s off",
                "v 0 0 0", "v 2 0 0", "v 2 2 0", "v 0 2 0", "vn 0 0 1", "vt 0", "vt 1 1", "usemtl none", "",
                "f 1//1 2//1 3//1 4//1",
                "f -4/1/-1 -3/2/-1 -2/1/-1",
                "f 1 4 2"));
        Scene scene = new ObjLoader().loadFile(file.toString());
        // The quad yields two triangles and each other face one, so four triangles of three
        // vertices with three floats each.
        assertEquals(4 * 9, scene.positions.length);
        // The quad's second triangle, from its fan.
        assertArrayEquals(new float[]{0, 0, 0, 2, 2, 0, 0, 2, 0}, Arrays.copyOfRange(scene.positions, 9, 18));
        // Negative indices: the last three vertices read; the texture indices are skipped.
        assertArrayEquals(new float[]{0, 0, 0, 2, 0, 0, 2, 2, 0}, Arrays.copyOfRange(scene.positions, 18, 27));
        // Normal index -1 names the last vn, (0, 0, 1).
        assertArrayEquals(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 1}, Arrays.copyOfRange(scene.normals, 18, 27));
        // The face without normals faces away: its face normal.
        assertArrayEquals(new float[]{0, 0, -1, 0, 0, -1, 0, 0, -1}, Arrays.copyOfRange(scene.normals, 27, 36));
        // The bounds run from (0, 0, 0) to (2, 2, 0), so the centre is (1, 1, 0) and the farthest
        // corner lies sqrt(1 + 1) away.
        assertArrayEquals(new float[]{1, 1, 0}, scene.center);
        assertEquals(Math.sqrt(2), scene.radius, 1e-6);
    }

    @Test
    void anUnreadablePathOrAFileWithNoFacesIsNamed(@TempDir Path dir) throws IOException {
        String missing = dir.resolve("missing.obj").toString();
        // A missing file must come out as an UncheckedIOException naming the path, not as a
        // checked exception.
        Exception e = assertThrows(UncheckedIOException.class, () -> new ObjLoader().loadFile(missing));
        assertTrue(e.getMessage().contains(missing));
        Path points = dir.resolve("points.obj");
        Files.writeString(points, "v 0 0 0\nv 1 0 0\nv 0 1 0\n");
        // Vertices alone make no triangles, and the loader must reject that rather than return an
        // empty scene.
        e = assertThrows(UncheckedIOException.class, () -> new ObjLoader().loadFile(points.toString()));
        assertTrue(e.getMessage().contains(points.toString()));
    }
}
