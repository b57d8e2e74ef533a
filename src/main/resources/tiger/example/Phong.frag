#version 120
// Phong lighting with the light at the eye, darkened by darknes.
uniform float darknes;
uniform vec3 lightCol;
varying vec3 position;
varying vec3 normal;

void main() {
    vec3 base = vec3(0.9, 0.6, 0.3);
    vec3 n = normalize(normal);
    vec3 l = normalize(-position);
    float diffuse = max(dot(n, l), 0.0);
    float specular = pow(max(dot(reflect(-l, n), l), 0.0), 32.0);
    vec3 color = 0.2 * base + lightCol * (diffuse * base + specular);
    gl_FragColor = vec4(color * (1.0 - darknes), 1.0);
}
