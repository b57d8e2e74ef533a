#version 120
// Eye-space position and normal for per-fragment Phong lighting.
varying vec3 position;
varying vec3 normal;

void main() {
    position = vec3(gl_ModelViewMatrix * gl_Vertex);
    normal = gl_NormalMatrix * gl_Normal;
    gl_Position = ftransform();
}
