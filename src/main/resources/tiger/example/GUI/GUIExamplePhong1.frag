#version 120
// Phong lighting with the light at the eye.
varying vec3 position;
varying vec3 normal;

void main() {
    vec3 base = vec3(0.9, 0.6, 0.3);
    vec3 n = normalize(normal);
    vec3 l = normalize(-position);
    float diffuse = max(dot(n, l), 0.0);
    float specular = pow(max(dot(reflect(-l, n), l), 0.0), 32.0);
    gl_FragColor = vec4(0.2 * base + diffuse * base + specular, 1.0);
}
