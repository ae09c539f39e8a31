/*
 * Shows a start screen and logs an analytics event. On a background thread it extracts four
 * bundled archives, 0.zip to 3.zip from assets, into bookUNZip/0 to bookUNZip/3 under the app's
 * files directory. Independently, a BaseTimer callback started with 2000 opens HomeActivity and
 * finishes this screen, and nothing waits for the extraction to end. unZip streams each archive
 * entry to disk and creates folders as needed.
 */
package dalravia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quanozo.jlcdjr.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import utils.BaseTimer;

public class StartActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        MobclickAgent.onEvent(StartActivity.this, "click2");
        new Thread() {
            @Override
            public void run() {
                // One try wraps the whole loop, so an exception on any archive is logged and the
                // remaining archives are not extracted.
                try {
                    //把数据文件解压
                    //获取当前应用程序私有文件目录
                    //File.separator  类似“＼”的符号 统一符号的意义
                    for (int i = 0; i < 4; i++) {
                        String outputDirectory = getFilesDir().getAbsolutePath() + File.separator + "bookUNZip" + File.separator + i;
                        //解压文件相关操作
                        unZip(StartActivity.this, i + ".zip", outputDirectory, true);
                    }
                } catch (Exception e) {
                    Log.e("201709211112", e.toString());
                }
            }
        }.start();
        new BaseTimer().startTimer(2000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                startActivity(new Intent(StartActivity.this, HomeActivity.class));
                finish();
            }
        });

    }

    //a 从assets文件夹中获取zip文件并解压到指定的目录下
    //b context上下文获取assets的管理器
    //c assetName 需要解压的zip文件名
    //d outputDirectory 解压的文件所在的目录 一般在包名的目录下
    public static void unZip(Context context, String assetName, String
            outputDirectory, boolean isReWrite) throws IOException {
        //创建解压目标目录
        File file = new File(outputDirectory);
        //如果目标目录不存在 则新建目录
        if (!file.exists()) {
            file.mkdirs();
        }
        //用InputStream 读取assets中的文件流
        InputStream inputStream = context.getAssets().open(assetName);
        // Closing zipInputStream in the finally also closes the asset stream it wraps. If the
        // asset cannot be opened, the exception leaves before the try.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            //获取zip压缩包中的子文件
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            //1 * 1024 * 1024=1048576字节 约等于1M
            byte[] buffer = new byte[1048576];
            // The one-megabyte buffer and count are reused for every entry. read returns -1 at the
            // end of the current entry, which ends each copy loop.
            int count = 0;
            while (zipEntry != null) {
                //如果是文件夹
                if (zipEntry.isDirectory()) {
                    //拼接目录的全路径
                    String temName = (outputDirectory + File.separator + zipEntry.getName());
                    //字符转编码 不统一 转码 方法：编码.getbytes(原始编码)编成二进制码流，新编码（二进制码）
                    temName = temName.replace("\\", "/");
                    // Backslashes are first changed to slashes. Then the name is turned into
                    // ISO-8859-1 bytes and those bytes are decoded as GB2312. In this branch the
                    // whole path, including outputDirectory, is recoded.
                    String gbkstr2 = new String(temName.getBytes("8859_1"), "GB2312");
                    //在内置存储器的根目录下创建对应的路径
                    file = new File(gbkstr2);
                    // With isReWrite false an existing directory is left as it is; mkdirs on an
                    // existing directory changes nothing anyway.
                    if (isReWrite || !file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    String temName2 = zipEntry.getName();
                    //字符转编码 不统一 转码
                    temName2 = temName2.replace("\\", "/");
                    String gbName = new String(temName2.getBytes("8859_1"), "GB2312");
                    // A slash after position 0 means the entry sits in a subfolder, whose folders
                    // are created first. Example: a\b.png becomes a/b.png, index is 1, and
                    // outputDirectory/a is created.
                    int index = gbName.lastIndexOf("/");
                    if (index > 0) {
                        String temStr = gbName.substring(0, index);
                        File file2 = new File(outputDirectory + File.separator + temStr);
                        //不存在
                        if (!file2.exists()) {
                            file2.mkdirs();
                        }
                    }
                    String name = outputDirectory + File.separator + gbName;
                    // When isReWrite is false and the file exists, nothing is written, and
                    // getNextEntry skips the unread data.
                    file = new File(name);
                    //解压文件
                    if (isReWrite || !file.exists()) {
                        //创建文件
                        file.createNewFile();
                        //读取所需的内容 创建成文件流
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            //写入文件 增加读取内容的次数 读多少写多少
                            while ((count = zipInputStream.read(buffer)) > 0) {
                                fos.write(buffer, 0, count);
                            }
                        } finally {
                            fos.close();
                        }
                    }
                }
                zipEntry = zipInputStream.getNextEntry();
            }
        } finally {
            zipInputStream.close();
        }
    }
}
