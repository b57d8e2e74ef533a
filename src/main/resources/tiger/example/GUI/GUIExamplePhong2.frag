#version 120
// Phong lighting with the light at the eye: ambientLight is the ambient term, specularExp the
// highlight's exponent, and darkness darkens the whole model.
uniform float darkness;
uniform float specularExp;
uniform float ambientLight;
varying vec3 position;
varying vec3 normal;

void main() {
    vec3 base = vec3(0.9, 0.6, 0.3);
    vec3 n = normalize(normal);
    vec3 l = normalize(-position);
    float diffuse = max(dot(n, l), 0.0);
    float specular = pow(max(dot(reflect(-l, n), l), 0.0), specularExp);
    vec3 color = ambientLight * base + diffuse * base + specular;
    gl_FragColor = vec4(color * (1.0 - darkness), 1.0);
}
