/*
 * Scans a QR code from the live camera preview and shows the decoded text. onResume opens the
 * camera, turns the preview 90 degrees and registers this activity for frames. surfaceCreated then
 * binds the SurfaceView and starts the preview. Each frame goes to onPreviewFrame, which decodes
 * it with ZXing and, on the first hit, writes the text and stops taking frames. onPause
 * unregisters, stops and releases the camera, so camera is non-null only between onResume and
 * onPause.
 */
package com.dravevio.buyer.mvp.views.view.saoyisao;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.Serializable;

/**
 * function: 扫一扫，从相机预览帧中识别二维码并显示内容
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ImageButton ibPre;
    private TextView tvTitle;
    private TextView tvResult;
    private SurfaceView svCapture;
    private Camera camera;

    @Override
    protected int initLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvResult = (TextView) findViewById(R.id.tv_capture_result);
        svCapture = (SurfaceView) findViewById(R.id.sv_capture);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        svCapture.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open returns null on a device without a back-facing camera, which is why every
        // later step checks camera for null.
        camera = Camera.open();
        if (camera != null) {
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Frames stop first, then the preview, then the camera is released so other apps can
            // open it. Nulling the field turns surfaceCreated into a no-op until the next
            // onResume.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview starts only here, so it relies on onResume having opened the camera before
        // the surface exists. With no camera, nothing is shown.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 每一帧 NV21 数据的前 width*height 字节即亮度，交给 ZXing 识别二维码；识别成功后停止取帧。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            tvResult.setText(text);
            // Only the frame callback is removed. The preview keeps running but no further frames
            // are decoded, so the first result stays on screen.
            camera.setPreviewCallback(null);
        } catch (ReaderException e) {
            // 本帧没有二维码，继续等待下一帧
        }
    }

    @Override
    public void getNetDate(Serializable serializable) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_title_view) {
            PageAnim.leftOutAnim(this);
        }
    }
}
