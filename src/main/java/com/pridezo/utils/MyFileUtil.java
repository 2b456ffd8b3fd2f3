/*
 * Provides static file helpers built on java.io: whole-file reads, recursive copies, appends and
 * overwrites, file creation, renaming and deletion. Errors are mostly printed and swallowed, then
 * reported as null, false or no result. Streams are closed through closeQuietly. Paths are joined
 * by plain string concatenation, so folder arguments must end with a separator.
 */
package com.pridezo.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */
public class MyFileUtil {
    /**
     * 读文件
     */
    public static byte[] readFile(File file) {
        // Stays null when the file cannot be opened or read, because the array is assigned only
        // inside the try.
        byte[] bytes = null;
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile(file, "r");
            // The buffer is sized from the length at open time. readFully fills it exactly and
            // throws if fewer bytes are available.
            bytes = new byte[(int) r.length()];
            r.readFully(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(r);
        }
        return bytes;
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable stream) {
        // Accepts null and never throws, so it can run in finally blocks, even after an explicit
        // close.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件扩展名（含"."），没有扩展名时返回原字符串
     */
    public static String getExtensionName(String fileName) {
        if ((fileName != null) && (fileName.length() > 0)) {
            int dot = fileName.lastIndexOf('.');
            // The dot must exist and must not be the last character. "photo.jpg" gives ".jpg",
            // while "photo." and "photo" come back unchanged; null and "" are returned as given.
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot, fileName.length());
            }
        }
        return fileName;
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 文件重命名
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oleFile = new File(oldPath);
        // renameTo reports failure by returning false rather than by throwing.
        File newFile = new File(newPath);
        // 重命名
        return oleFile.renameTo(newFile);
    }

    /**
     * @param srcDir
     * @param tagDir
     * @return true for success
     * @Title: 复制文件夹
     * @Description: 递归
     */
    public static boolean copy(String srcDir, String tagDir) {
        File fs = new File(srcDir);
        if (!fs.exists()) {
            return false;
        }

        // 取得目录下的所有文件和文件夹，不是可读的目录时失败
        File[] files = fs.listFiles();
        // listFiles returns null when the source is not a readable directory, so a plain file
        // given as the source also returns false here.
        if (files == null) {
            return false;
        }

        // 创建tagDir目录
        File ft = new File(tagDir);
        if (!ft.exists()) {
            ft.mkdirs();
        }

        // Names are appended to tagDir directly, so tagDir must end with a separator: "/b/" plus
        // "x.txt" gives "/b/x.txt". The return value only means the source could be listed.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // 递归
                copy(files[i].getPath() + "/", tagDir + files[i].getName() + "/");
            } else {
                copySdcardFile(files[i].getPath(), tagDir + files[i].getName());
            }
        }
        return true;
    }

    /**
     * @param fromFile
     * @param toFile
     * @return true for success
     * @Title: 复制文件
     */
    public static boolean copySdcardFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at the end of the stream. Copying 1 KB at a time keeps memory use
            // flat for large files.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            // Closing inside the try lets a failure on close reach the catch and return false. The
            // finally block closes the streams again to cover exceptions thrown earlier.
            fosfrom.close();
            fosto.close();
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }
    }

    /**
     * 创建文件
     */
    public static boolean createFile(String folder, String fileName) {
        boolean flag = false;
        // The folder is created first, including parents. A file that already exists counts as
        // success.
        String filenameTemp = folder + fileName;
        File path = new File(folder);
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(filenameTemp);
        if (!file.exists()) {
            try {
                flag = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取一个路径underfolder下所有的非子文件夹的文件
     */
    public static List<File> getFile(File underfolder) {
        List<File> fileList = new ArrayList<File>();
        File[] childs = underfolder.listFiles();
        if (childs == null) return null;
        for (File child : childs) {
            if (child.isFile()) {
                // Inserting at index 0 returns the files in reverse listing order.
                fileList.add(0, child);
            } else {
                // 子文件夹的结果不加入列表
                getFile(child);
            }
        }
        return fileList;
    }

    /**
     * 删除路径下所有文件
     */
    public static boolean deleteFiles(String path) {
        // Only files directly under the path are deleted; subfolders and their contents stay. The
        // method always returns true.
        List<File> fileList = getFile(new File(path));
        if (fileList != null && fileList.size() != 0) {
            for (int i = 0; i < fileList.size(); i++) {
                File delfile = fileList.get(i);
                if (delfile.isFile()) {
                    delfile.delete();
                }
            }
        }
        return true;
    }

    /**
     * 向文件写内容
     *
     * @param content
     * @param folder
     * @param fileName
     */
    public static void writeToFile(String content, String folder, String fileName) {
        String filenameTemp = folder + fileName;
        File file = new File(filenameTemp);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length makes the write an append, and the "rw" mode creates a
            // missing file first. getBytes uses the platform default charset.
            raf.seek(file.length());
            raf.write(content.getBytes());
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
    }

    /*
     * 向文本文件中添加内容
     */
    public static void modifyFile(String fileName, String message, boolean isStart) {
        BufferedWriter bw = null;
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            FileWriter writer = new FileWriter(fileName, isStart);
            // With isStart false, the FileWriter truncates the file before writing; with isStart
            // true, it appends.
            bw = new BufferedWriter(writer);
            bw.append(message);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bw);
        }
    }

    /**
     * 读文件，文件不存在时返回null
     */
    public static String getString(String path, String fileName) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(path + fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(fis, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips line endings and each line gets "\n" back. CRLF files therefore come
            // out with "\n", a non-empty file always ends with "\n", and an empty file gives "".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        closeQuietly(reader);
        return sb.toString();
    }

}
