#version 120
// Each texel's 3x3 neighbourhood weighted by convolutionMatrix, whose middle element weights the
// texel itself and whose first row weights the row above it.
uniform sampler2D image;
uniform mat3 convolutionMatrix;

void main() {
    vec2 uv = gl_TexCoord[0].st;
    // The quad covers the target, which has the texture's size: one pixel is one texel.
    vec2 texel = vec2(dFdx(uv.s), dFdy(uv.t));
    vec4 sum = vec4(0.0);
    for (int row = 0; row < 3; row++) {
        for (int col = 0; col < 3; col++) {
            sum += convolutionMatrix[col][row] * texture2D(image, uv + vec2(col - 1, 1 - row) * texel);
        }
    }
    gl_FragColor = sum;
}
