#version 120
// Phong lighting with a light of colour lightCol (white unless set) at the eye, its ambient,
// diffuse and specular terms weighted by their contributions. ambientLight is the ambient term,
// specularExp the highlight's exponent, and darkness darkens the whole model.
uniform float darkness;
uniform float specularExp;
uniform float ambientLight;
uniform float ambientContribution;
uniform float diffuseContribution;
uniform float specularContribution;
uniform vec3 lightCol = vec3(1.0);
varying vec3 position;
varying vec3 normal;

void main() {
    vec3 base = vec3(0.9, 0.6, 0.3);
    vec3 n = normalize(normal);
    vec3 l = normalize(-position);
    float diffuse = max(dot(n, l), 0.0);
    float specular = pow(max(dot(reflect(-l, n), l), 0.0), specularExp);
    vec3 color = ambientContribution * ambientLight * base
            + lightCol * (diffuseContribution * diffuse * base + specularContribution * specular);
    gl_FragColor = vec4(color * (1.0 - darkness), 1.0);
}
